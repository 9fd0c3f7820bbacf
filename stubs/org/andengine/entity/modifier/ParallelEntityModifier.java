// Stand-in for AndEngine: entity modifiers side by side.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class ParallelEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	private final IEntityModifier[] mSubModifiers;

	public ParallelEntityModifier(IEntityModifierListener pEntityModifierListener, IEntityModifier... pEntityModifiers) {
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
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier subModifier : mSubModifiers) {
			if (!subModifier.isFinished()) {
				used = Math.max(used, subModifier.onUpdate(pSecondsElapsed, pEntity));
			}
			allFinished &= subModifier.isFinished();
		}
		if (allFinished) {
			onModifierFinished(pEntity);
		}
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier subModifier : mSubModifiers) {
			subModifier.reset();
		}
	}
}
