// Stand-in for AndEngine: entity modifiers one after another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class SequenceEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mSubModifiers;
	private int mCurrentSubModifierIndex;

	public SequenceEntityModifier(IEntityModifier... pEntityModifiers) {
		this((IEntityModifierListener) null, pEntityModifiers);
	}

	public SequenceEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {
		super(pEntityModifierListener);
		mSubModifiers = pEntityModifiers;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while (!mFinished) {
			if (mCurrentSubModifierIndex >= mSubModifiers.length) {
				onModifierFinished(pEntity);
				break;
			}
			if (secondsLeft <= 0) {
				break;
			}
			IEntityModifier current = mSubModifiers[mCurrentSubModifierIndex];
			secondsLeft -= current.onUpdate(secondsLeft, pEntity);
			if (!current.isFinished()) {
				break;
			}
			mCurrentSubModifierIndex++;
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrentSubModifierIndex = 0;
		for (IEntityModifier subModifier : mSubModifiers) {
			subModifier.reset();
		}
	}
}
