// Stand-in for AndEngine: a particle system holding its emitter, initializers and modifiers; nothing simulated.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteParticleSystem extends Entity {
	protected final IParticleEmitter mParticleEmitter;
	protected final ArrayList<IParticleInitializer<Sprite>> mParticleInitializers = new ArrayList<>();
	protected final ArrayList<IParticleModifier<Sprite>> mParticleModifiers = new ArrayList<>();
	protected boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum,
			int pParticlesMaximum, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		// Rates, maximum and texture region are ignored; AndEngine's particle system spawns
		// particles of that region at a rate between both bounds, never more than the maximum
		// alive.
		mParticleEmitter = pParticleEmitter;
	}

	public IParticleEmitter getParticleEmitter() {
		return mParticleEmitter;
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(IParticleModifier<Sprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	public boolean isParticlesSpawnEnabled() {
		return mParticlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(boolean pParticlesSpawnEnabled) {
		mParticlesSpawnEnabled = pParticlesSpawnEnabled;
	}
}
