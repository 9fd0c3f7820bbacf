// Stand-in for the ad network's full-screen ad: it is loaded and shown; nothing is fetched or drawn.
package com.adnetwork;

public class InterstitialAd {

	private boolean mLoaded;
	private int mShownCount;

	public void load() {
		mLoaded = true;
	}

	public boolean isLoaded() {
		return mLoaded;
	}

	/** Shows the loaded ad once; an ad must be loaded again before it shows again. */
	public void show() {
		if (mLoaded) {
			mLoaded = false;
			mShownCount++;
		}
	}

	public int getShownCount() {
		return mShownCount;
	}
}
