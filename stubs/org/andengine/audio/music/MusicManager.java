// Stand-in for AndEngine (not served here): the music's master volume.
package org.andengine.audio.music;

public class MusicManager {
	private volatile float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
