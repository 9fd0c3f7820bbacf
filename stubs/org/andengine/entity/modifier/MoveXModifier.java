// Stand-in for AndEngine: moves an entity along x.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	public MoveXModifier(float pDuration, float pFromX, float pToX) {
		this(pDuration, pFromX, pToX, null, null);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEntityModifierListener pEntityModifierListener,
			IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromX }, new float[] { pToX }, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setX(pValues[0]);
	}
}
