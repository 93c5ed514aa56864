// Stand-in for AndEngine (not served here): makes regions of an atlas from asset images (reads their size only).
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {
	/** A region of the image's size at (x, y) on the atlas. A missing or unreadable asset throws. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		int[] size = readImageSize(pContext, pAssetPath);
		return new TextureRegion(pAtlas, pTextureX, pTextureY, size[0], size[1]);
	}

	/** The image cut into pColumns x pRows equal tiles, row by row. */
	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, Context pContext,
			String pAssetPath, int pTextureX, int pTextureY, int pColumns, int pRows) {
		int[] size = readImageSize(pContext, pAssetPath);
		float tileWidth = (float) size[0] / pColumns, tileHeight = (float) size[1] / pRows;
		TextureRegion[] tiles = new TextureRegion[pColumns * pRows];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(pAtlas, pTextureX + i % pColumns * tileWidth, pTextureY + i / pColumns * tileHeight,
					tileWidth, tileHeight);
		}
		return new TiledTextureRegion(pAtlas, tiles);
	}

	private static int[] readImageSize(Context pContext, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("Not an image: " + pAssetPath);
		}
		return new int[] { options.outWidth, options.outHeight };
	}
}
