// Stand-in for AndEngine: waits, changing nothing.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(float pDuration, IEntityModifierListener pEntityModifierListener) {
		super(pDuration, new float[0], new float[0], pEntityModifierListener, null);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float[] pValues) {
	}
}
