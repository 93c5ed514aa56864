// Stand-in for AndEngine (not served here): a list of regions (tiles) of one texture; as a region it is its first tile.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private final ITextureRegion[] mTextureRegions;

	public TiledTextureRegion(ITexture pTexture, ITextureRegion... pTextureRegions) {
		mTexture = pTexture;
		mTextureRegions = pTextureRegions.clone();
	}

	public int getTileCount() {
		return mTextureRegions.length;
	}

	public ITextureRegion getTextureRegion(int pTileIndex) {
		return mTextureRegions[pTileIndex];
	}

	@Override
	public ITexture getTexture() {
		return mTexture;
	}

	@Override
	public float getTextureX() {
		return mTextureRegions[0].getTextureX();
	}

	@Override
	public float getTextureY() {
		return mTextureRegions[0].getTextureY();
	}

	@Override
	public float getWidth() {
		return mTextureRegions[0].getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegions[0].getHeight();
	}
}
