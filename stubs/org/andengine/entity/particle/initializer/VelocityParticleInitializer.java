// Stand-in for AndEngine: particle velocity (settings only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Only stores ranges; AndEngine's gives each particle a random velocity in them.
 */
public class VelocityParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected float mMinVelocityX, mMaxVelocityX, mMinVelocityY, mMaxVelocityY;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) {
		setVelocityX(pMinVelocityX, pMaxVelocityX);
		setVelocityY(pMinVelocityY, pMaxVelocityY);
	}

	public void setVelocityX(float pMinVelocityX, float pMaxVelocityX) {
		mMinVelocityX = pMinVelocityX;
		mMaxVelocityX = pMaxVelocityX;
	}

	public void setVelocityY(float pMinVelocityY, float pMaxVelocityY) {
		mMinVelocityY = pMinVelocityY;
		mMaxVelocityY = pMaxVelocityY;
	}
}
