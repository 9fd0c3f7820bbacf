// Stand-in for AndEngine: particle blending (settings only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

/**
 * Only stores factors; AndEngine's sets each particle's blend.
 */
public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	protected int mBlendFunctionSource, mBlendFunctionDestination;

	public BlendFunctionParticleInitializer(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}
}
