// Stand-in for AndEngine (not served here): a piece of music that keeps its state; there is no sound device, nothing is heard.
package org.andengine.audio.music;

public class Music {
	private boolean mPlaying, mLooping;
	private float mVolume = 1;
	private int mPosition;

	public Music(MusicManager pMusicManager, String pAssetPath) {
	}

	public synchronized void play() {
		mPlaying = true;
	}

	public synchronized void pause() {
		mPlaying = false;
	}

	public synchronized void stop() {
		mPlaying = false;
		mPosition = 0;
	}

	public synchronized boolean isPlaying() {
		return mPlaying;
	}

	public synchronized void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public synchronized void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public synchronized void setVolume(float pVolume) {
		mVolume = pVolume;
	}
}
