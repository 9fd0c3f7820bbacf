// Stand-in for AndEngine: particle fading (settings only).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

/**
 * Stores settings only; AndEngine's fades particles.
 */
public class AlphaParticleModifier<T extends IEntity> implements IParticleModifier<T> {
	protected float mFromTime, mToTime, mFromAlpha, mToAlpha;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) {
		mFromTime = pFromTime;
		mToTime = pToTime;
		mFromAlpha = pFromAlpha;
		mToAlpha = pToAlpha;
	}
}
