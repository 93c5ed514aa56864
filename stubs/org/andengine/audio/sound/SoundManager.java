// Stand-in for AndEngine (not served here): the sounds' master volume.
package org.andengine.audio.sound;

public class SoundManager {
	private volatile float mMasterVolume = 1;

	public float getMasterVolume() {
		return mMasterVolume;
	}

	public void setMasterVolume(float pMasterVolume) {
		mMasterVolume = pMasterVolume;
	}
}
