// Stand-in for AndEngine: fades an entity's alpha.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		super(pDuration, new float[] { pFromAlpha }, new float[] { pToAlpha }, null, null);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setAlpha(pValues[0]);
	}
}
