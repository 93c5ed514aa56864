// Stand-in for AndEngine (not served here): keeps the textures the game has loaded.
package org.andengine.opengl.texture;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TextureManager {
	private final Set<ITexture> mLoadedTextures = new CopyOnWriteArraySet<ITexture>();

	/** Returns false when the texture was already loaded. */
	public boolean loadTexture(ITexture pTexture) {
		return mLoadedTextures.add(pTexture);
	}
}
