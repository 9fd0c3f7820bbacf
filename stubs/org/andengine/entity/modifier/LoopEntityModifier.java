// Stand-in for AndEngine: repeats an entity modifier (the loop listener is not called).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.BaseModifier;

public class LoopEntityModifier extends BaseModifier<IEntity> implements IEntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	/** pLoopCount -1 loops for ever. */
	public LoopEntityModifier(IEntityModifierListener pEntityModifierListener, int pLoopCount,
			ILoopEntityModifierListener pLoopEntityModifierListener, IEntityModifier pEntityModifier) {
		super(pEntityModifierListener);
		mLoopCount = pLoopCount;
		mModifier = pEntityModifier;
	}

	public float onUpdate(float pSecondsElapsed, IEntity pEntity) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			onModifierStarted(pEntity);
		}
		float secondsLeft = pSecondsElapsed;
		while (!mFinished && secondsLeft > 0) {
			float used = mModifier.onUpdate(secondsLeft, pEntity);
			secondsLeft -= used;
			if (mModifier.isFinished()) {
				if (mLoopCount != LOOP_CONTINUOUS && ++mLoop >= mLoopCount) {
					onModifierFinished(pEntity);
				} else {
					mModifier.reset();
				}
			}
			if (used <= 0) {
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}

	public interface ILoopEntityModifierListener {
		void onLoopStarted(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);

		void onLoopFinished(LoopEntityModifier pLoopEntityModifier, int pLoop, int pLoopCount);
	}
}
