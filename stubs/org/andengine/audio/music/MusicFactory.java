// Stand-in for AndEngine (not served here): makes Music from an asset, which must exist (it is not decoded).
package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

public class MusicFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** Throws IOException when the asset is missing. */
	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath)
			throws IOException {
		String path = sAssetBasePath + pAssetPath;
		pContext.getAssets().open(path).close();
		return new Music(pMusicManager, path);
	}
}
