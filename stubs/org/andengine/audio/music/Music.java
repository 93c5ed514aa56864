// Stand-in for AndEngine (not served here): a piece of music that keeps its state; there is no sound device, nothing is heard.
package org.andengine.audio.music;

public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mLooping;
	private float mVolume = 1;
	private int mPosition, mPlayCount;

	public Music(MusicManager pMusicManager, String pAssetPath) {
		mAssetPath = pAssetPath;
	}

	public String getAssetPath() {
		return mAssetPath;
	}

	public synchronized void play() {
		mPlaying = true;
		mPlayCount++;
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

	/** How often play() was called (a test hook: a sound restarted while playing stays "playing"). */
	public synchronized int getPlayCount() {
		return mPlayCount;
	}

	public synchronized void seekTo(int pMilliseconds) {
		mPosition = pMilliseconds;
	}

	public synchronized int getPosition() {
		return mPosition;
	}

	public synchronized void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}

	public synchronized boolean isLooping() {
		return mLooping;
	}

	public synchronized void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public synchronized float getVolume() {
		return mVolume;
	}
}
