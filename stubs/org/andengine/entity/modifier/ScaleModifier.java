// Stand-in for AndEngine: scales an entity uniformly.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class ScaleModifier extends DurationEntityModifier {
	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEaseFunction pEaseFunction) {
		this(pDuration, pFromScale, pToScale, null, pEaseFunction);
	}

	public ScaleModifier(float pDuration, float pFromScale, float pToScale, IEntityModifierListener pEntityModifierListener,
			IEaseFunction pEaseFunction) {
		super(pDuration, new float[] { pFromScale }, new float[] { pToScale }, pEntityModifierListener, pEaseFunction);
	}

	@Override
	protected void onSetValues(IEntity pEntity, float[] pValues) {
		pEntity.setScale(pValues[0]);
	}
}
