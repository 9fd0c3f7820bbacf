// Stand-in for AndEngine: a scene-tree entity; updates, draws nothing.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;

/**
 * Keeps no colour beyond alpha, no skew and no separate rotation or scale centres, all of which
 * AndEngine's Entity has.
 */
public class Entity implements IEntity {
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	protected float mX, mY, mWidth, mHeight, mRotation;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f, mScaleX = 1, mScaleY = 1, mAlpha = 1;
	protected boolean mVisible = true, mCullingEnabled, mIgnoreUpdate, mDisposed;
	protected int mZIndex;
	protected Object mUserData;

	public Entity() {
		this(0, 0, 0, 0);
	}

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public IEntity getParent() {
		return mParent;
	}

	public void setParent(IEntity pEntity) {
		mParent = pEntity;
	}

	public boolean hasParent() {
		return mParent != null;
	}

	/**
	 * Neither this nor detachChild calls onAttached or onDetached on the child, which AndEngine's
	 * Entity does.
	 */
	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity '" + pEntity.getClass().getSimpleName() + "' already has a parent!");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	public IEntity getFirstChild() {
		return mChildren.isEmpty() ? null : mChildren.get(0);
	}

	public IEntity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	public int getChildCount() {
		return mChildren.size();
	}

	/** Stable sort by z-index, at once (there is no draw pass to defer it to). */
	public void sortChildren() {
		mChildren.sort((a, b) -> Integer.compare(a.getZIndex(), b.getZIndex()));
	}

	public int getZIndex() {
		return mZIndex;
	}

	public void setZIndex(int pZIndex) {
		mZIndex = pZIndex;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(float pX) {
		mX = pX;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	/** 0 puts the left edge at x, 0.5 (default) the centre, 1 the right edge. */
	public void setAnchorCenterX(float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	public void setScale(float pScale) {
		mScaleX = mScaleY = pScale;
	}

	public void setScale(float pScaleX, float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** Degrees. */
	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	/** Local 0,0 is the bottom-left corner; scale is about the centre; rotation is ignored. */
	public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) {
		float x = mX + (0.5f - mAnchorCenterX) * mWidth + (pX - mWidth * 0.5f) * mScaleX;
		float y = mY + (0.5f - mAnchorCenterY) * mHeight + (pY - mHeight * 0.5f) * mScaleY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return new float[] { (p[0] - mX - (0.5f - mAnchorCenterX) * mWidth) / mScaleX + mWidth * 0.5f,
				(p[1] - mY - (0.5f - mAnchorCenterY) * mHeight) / mScaleY + mHeight * 0.5f };
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	public void setAlpha(float pAlpha) {
		mAlpha = pAlpha;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public void setCullingEnabled(boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(Object pUserData) {
		mUserData = pUserData;
	}

	/** true skips this entity's modifiers, update handlers and children. */
	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void dispose() {
		mDisposed = true;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Modifiers (finished ones are removed), then update handlers, then children; each from a copy
	 * and only while still registered/attached, so callbacks may add, remove or clear any of them.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		// No separate flag skips only the children, as AndEngine's setChildrenIgnoreUpdate does.
		for (IEntityModifier modifier : new ArrayList<>(mEntityModifiers)) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		for (IEntity child : new ArrayList<>(mChildren)) {
			if (child.getParent() == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	/** Visible, updating, unscaled, unrotated, opaque; modifiers and handlers reset. */
	public void reset() {
		// Children are not reset, whereas AndEngine's reset resets each child too.
		mVisible = true;
		mCullingEnabled = mIgnoreUpdate = false;
		mScaleX = mScaleY = mAlpha = 1;
		mRotation = 0;
		mEntityModifiers.forEach(IEntityModifier::reset);
		mUpdateHandlers.forEach(IUpdateHandler::reset);
	}

	public void onDraw(GLState pGLState, Camera pCamera) {
		if (mVisible) {
			onManagedDraw(pGLState, pCamera);
		}
	}

	/** Nothing is drawn; the children are walked. */
	protected void onManagedDraw(GLState pGLState, Camera pCamera) {
		for (IEntity child : new ArrayList<>(mChildren)) {
			child.onDraw(pGLState, pCamera);
		}
	}
}
