// Stand-in for AndEngine's TexturePacker extension (not served here): a pack's sheet texture and its regions.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;

public class TexturePack {
	private final ITexture mTexture;
	private final TexturePackTextureRegionLibrary mTextureRegionLibrary;

	public TexturePack(ITexture pTexture, TexturePackTextureRegionLibrary pTextureRegionLibrary) {
		mTexture = pTexture;
		mTextureRegionLibrary = pTextureRegionLibrary;
	}

	public ITexture getTexture() {
		return mTexture;
	}

	public void loadTexture() {
		mTexture.load();
	}

	public TexturePackTextureRegionLibrary getTexturePackTextureRegionLibrary() {
		return mTextureRegionLibrary;
	}
}
