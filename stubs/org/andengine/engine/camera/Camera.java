// Stand-in for AndEngine: the camera (y up), with HUD and chase entity.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/**
 * Has no rotation or z-clipping, which AndEngine's Camera keeps.
 */
public class Camera {
	protected float mXMin;
	protected float mYMin;
	protected float mWidth;
	protected float mHeight;
	protected HUD mHUD;
	protected IEntity mChaseEntity;

	/** pX/pY is the bottom-left corner. */
	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public float getCenterX() {
		return mXMin + mWidth * 0.5f;
	}

	public float getCenterY() {
		return mYMin + mHeight * 0.5f;
	}

	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth * 0.5f;
		mYMin = pCenterY - mHeight * 0.5f;
	}

	public HUD getHUD() {
		return mHUD;
	}

	public void setHUD(HUD pHUD) {
		mHUD = pHUD;
	}

	public boolean hasHUD() {
		return mHUD != null;
	}

	public void setChaseEntity(IEntity pChaseEntity) {
		mChaseEntity = pChaseEntity;
	}

	public void onUpdate(float pSecondsElapsed) {
		if (mChaseEntity != null) {
			float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
	}
}
