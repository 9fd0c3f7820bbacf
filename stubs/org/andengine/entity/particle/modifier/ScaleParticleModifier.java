// Stand-in for AndEngine: particle scaling (settings only).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/**
 * Stores settings only; AndEngine's scales particles.
 */
public class ScaleParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected float mFromTime, mToTime, mFromScale, mToScale;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromScale = pFromScale;
		mToScale = pToScale;
	}
}
