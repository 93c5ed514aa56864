// Stand-in for AndEngine's TexturePacker extension (not served here): a texture pack that cannot be loaded.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

public class TexturePackParseException extends Exception {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(String pMessage, Throwable pCause) {
		super(pMessage, pCause);
	}
}
