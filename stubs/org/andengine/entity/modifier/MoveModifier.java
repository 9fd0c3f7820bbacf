// Stand-in for AndEngine: moves an entity from one position to another.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier extends DurationEntityModifier {
	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null, null);
	}

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pFromY, pToX, pToY, null, pEaseFunction);
	}

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY,
			IEntityModifierListener pEntityModifierListener, IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromX, pFromY }, new float[] { pToX, pToY }, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setPosition(pValues[0], pValues[1]);
	}
}
