package com.mgoalkeeper.activity;

import java.util.Random;

import org.andengine.engine.camera.Camera;

/**
 * The game's camera. shake jitters the centre for a while, then puts it back where it was.
 */
public class ShakeCamera extends Camera {

	private final Random mRandom = new Random();
	private boolean mShaking;
	private float mDuration, mIntensity, mElapsed;
	private float mCenterX, mCenterY;

	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	/**
	 * Moves the centre randomly within pIntensity pixels each frame for pDuration seconds. A shake
	 * during a shake keeps the centre saved by the first.
	 */
	public void shake(final float pDuration, final float pIntensity) {
		if (!mShaking) {
			mShaking = true;
			mCenterX = getCenterX();
			mCenterY = getCenterY();
		}
		mDuration = pDuration;
		mIntensity = pIntensity;
		mElapsed = 0;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mShaking) {
			mElapsed += pSecondsElapsed;
			if (mElapsed < mDuration) {
				setCenter(mCenterX + (mRandom.nextFloat() * 2 - 1) * mIntensity,
						mCenterY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
			} else {
				mShaking = false;
				setCenter(mCenterX, mCenterY);
			}
		}
	}
}
