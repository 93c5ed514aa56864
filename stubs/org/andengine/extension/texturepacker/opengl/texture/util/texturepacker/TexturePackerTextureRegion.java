// Stand-in for AndEngine's TexturePacker extension (not served here): a region of a pack's sheet with its id.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	private final int mID;

	public TexturePackerTextureRegion(ITexture pTexture, int pX, int pY, int pWidth, int pHeight, int pID) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
	}

	public int getID() {
		return mID;
	}
}
