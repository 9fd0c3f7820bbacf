// Stand-in for AndEngine: a timed entity modifier easing values.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private final float[] mFromValues, mToValues, mValues;
	private final IEaseFunction mEaseFunction;

	protected DurationEntityModifier(float pDuration, float[] pFromValues, float[] pToValues,
			IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pEntityModifierListener);
		mDuration = pDuration;
		mFromValues = pFromValues;
		mToValues = pToValues;
		mValues = new float[pFromValues.length];
		mEaseFunction = pEaseFunction != null ? pEaseFunction : EaseLinear.getInstance();
	}

	/** Sets the entity's values (from the start, eased, or the exact end values). */
	protected abstract void onSetValues(IEntity pEntity, float[] pValues);

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onSetValues(pEntity, mFromValues);
			onModifierStarted(pEntity);
		}
		float used = Math.max(0, Math.min(pSecondsElapsed, mDuration - mSecondsElapsed));
		mSecondsElapsed += used;
		if (mSecondsElapsed >= mDuration) {
			mSecondsElapsed = mDuration;
			onSetValues(pEntity, mToValues);
			onModifierFinished(pEntity);
		} else {
			float percentage = mEaseFunction.getPercentage(mSecondsElapsed, mDuration);
			for (int i = 0; i < mValues.length; i++) {
				mValues[i] = mFromValues[i] + (mToValues[i] - mFromValues[i]) * percentage;
			}
			onSetValues(pEntity, mValues);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		mSecondsElapsed = 0;
	}
}
