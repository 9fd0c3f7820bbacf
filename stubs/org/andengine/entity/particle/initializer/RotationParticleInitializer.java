// Stand-in for AndEngine: particle rotation (settings only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Only stores range; AndEngine's rotates particles.
 */
public class RotationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected float mMinRotation, mMaxRotation;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) {
		mMinRotation = pMinRotation;
		mMaxRotation = pMaxRotation;
	}
}
