// Stand-in for AndEngine: where particles would spawn.
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
}
