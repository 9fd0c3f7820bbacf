// Stand-in for AndEngine: a sprite animating the tiles of its region.
package org.andengine.entity.sprite;

import java.util.Arrays;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex, mFirstTileIndex;
	private boolean mAnimationRunning, mLoop;
	private long[] mFrameDurations;
	private long mAnimationDuration;
	private float mAnimationProgress;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public int getTileCount() {
		return ((ITiledTextureRegion) mTextureRegion).getTileCount();
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	/** Does not stop a running animation (its next frame sets the tile again). */
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}

	/** All tiles, pFrameDurationEach milliseconds each. */
	public void animate(long pFrameDurationEach, boolean pLoop) {
		long[] frameDurations = new long[getTileCount()];
		Arrays.fill(frameDurations, pFrameDurationEach);
		animate(frameDurations, 0, frameDurations.length - 1, pLoop);
	}

	/** Tiles pFirstTileIndex..pLastTileIndex, one duration (ms) per tile; without loop it stops on the last. */
	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		if (pFrameDurations.length != pLastTileIndex - pFirstTileIndex + 1) {
			throw new IllegalArgumentException("pFrameDurations must have length " + (pLastTileIndex - pFirstTileIndex + 1) + ".");
		}
		mFrameDurations = pFrameDurations.clone();
		mAnimationDuration = Arrays.stream(pFrameDurations).sum();
		mFirstTileIndex = mCurrentTileIndex = pFirstTileIndex;
		mLoop = pLoop;
		mAnimationProgress = 0;
		mAnimationRunning = true;
	}

	/**
	 * Tile changes, loops and the end of the animation notify no listener here, unlike AndEngine,
	 * whose animate overloads take an IAnimationListener that hears of each.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			mAnimationProgress += pSecondsElapsed * 1000;
			if (mAnimationProgress >= mAnimationDuration && !(mLoop && mAnimationDuration > 0)) {
				mCurrentTileIndex = mFirstTileIndex + mFrameDurations.length - 1;
				mAnimationRunning = false;
			} else {
				mAnimationProgress %= mAnimationDuration;
				float progress = mAnimationProgress;
				int frame = 0;
				while (frame < mFrameDurations.length - 1 && progress >= mFrameDurations[frame]) {
					progress -= mFrameDurations[frame++];
				}
				mCurrentTileIndex = mFirstTileIndex + frame;
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}
}
