// Stand-in for AndEngine (not served here): a texture (an image sheet) of a given size.
package org.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();

	/** Hands the texture to its texture manager. */
	void load();
}
