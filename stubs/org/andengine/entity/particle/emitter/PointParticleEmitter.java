// Stand-in for AndEngine: emits from one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter extends BaseParticleEmitter {
	public PointParticleEmitter(float pCenterX, float pCenterY) {
		super(pCenterX, pCenterY);
	}
}
