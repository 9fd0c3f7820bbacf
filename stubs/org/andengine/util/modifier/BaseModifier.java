// Stand-in for AndEngine: the state and listener of a modifier.
package org.andengine.util.modifier;

public abstract class BaseModifier<T> implements IModifier<T> {
	protected boolean mStarted;
	protected boolean mFinished;
	/**
	 * One fixed listener; AndEngine keeps a list that addModifierListener extends.
	 */
	private final IModifierListener<T> mModifierListener;

	public BaseModifier(IModifierListener<T> pModifierListener) {
		mModifierListener = pModifierListener;
	}

	public boolean isFinished() {
		return mFinished;
	}

	public void reset() {
		mStarted = false;
		mFinished = false;
	}

	protected void onModifierStarted(T pItem) {
		mStarted = true;
		if (mModifierListener != null) {
			mModifierListener.onModifierStarted(this, pItem);
		}
	}

	protected void onModifierFinished(T pItem) {
		mFinished = true;
		if (mModifierListener != null) {
			mModifierListener.onModifierFinished(this, pItem);
		}
	}
}
