// Stand-in for AndEngine: a sound effect; counts its plays, plays nothing.
package org.andengine.audio.sound;

public class Sound {
	private float mVolume = 1;
	private float mRate = 1;
	private int mPlayCount;

	public Sound(SoundManager pSoundManager) {
	}

	public void play() {
		mPlayCount++;
	}

	public void stop() {
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public float getVolume() {
		return mVolume;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public void setRate(float pRate) {
		mRate = pRate;
	}
}
