// Stand-in for AndEngine: particle lifetime (settings only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Only stores lifetimes; AndEngine's sets each particle's expiry.
 */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float pLifeTime) {
		this(pLifeTime, pLifeTime);
	}

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}
}
