// Stand-in for AndEngine (not served here): how a texture would be filtered; nothing is drawn here.
package org.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);

	public final boolean mBilinear;
	public final boolean mPreMultiplyAlpha;

	public TextureOptions(boolean pBilinear, boolean pPreMultiplyAlpha) {
		mBilinear = pBilinear;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
