// Stand-in for AndEngine's TexturePacker extension (not served here): reads a pack's XML (format below) from the assets.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads {@code <texture file="SHEET.png" width="W" height="H"><textureregion id x y width height/>...</texture>};
 * file is relative to the asset base path, and the sheet must exist.
 */
public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(AssetManager pAssetManager, String pAssetPath) throws TexturePackParseException {
		String path = mAssetBasePath + pAssetPath;
		try (InputStream in = pAssetManager.open(path)) {
			Element texture = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			String file = texture.getAttribute("file");
			if (!"texture".equals(texture.getTagName()) || file.isEmpty()) {
				throw new IllegalArgumentException("Expected <texture file=...> as the root element.");
			}
			// Only checks that the sheet asset opens and reads no pixels, unlike AndEngine's
			// loader, which builds the texture from the sheet image.
			pAssetManager.open(mAssetBasePath + file).close();
			// The texture options are fixed here; AndEngine's parser takes the filter and wrap
			// settings from the texture element's attributes.
			BitmapTextureAtlas atlas = new BitmapTextureAtlas(mTextureManager, number(texture, "width"),
					number(texture, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
			TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			NodeList regions = texture.getElementsByTagName("textureregion");
			for (int i = 0; i < regions.getLength(); i++) {
				Element region = (Element) regions.item(i);
				library.put(new TexturePackerTextureRegion(atlas, number(region, "x"), number(region, "y"),
						number(region, "width"), number(region, "height"), number(region, "id")));
			}
			return new TexturePack(atlas, library);
		} catch (Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + path, e);
		}
	}

	private static int number(Element pElement, String pAttribute) {
		return Integer.parseInt(pElement.getAttribute(pAttribute));
	}
}
