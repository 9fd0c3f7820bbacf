// Stand-in for AndEngine's Box2D extension FixedStepPhysicsWorld.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Steps in fixed 1/stepsPerSecond steps, at most a quarter second's worth per update; a longer backlog is dropped. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private final int mMaximumStepsPerUpdate;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mTimeStep = 1.0f / pStepsPerSecond;
		// AndEngine's five-argument constructor allows Integer.MAX_VALUE steps per update and
		// keeps backlog; this stub caps steps at a quarter second's worth.
		this.mMaximumStepsPerUpdate = Math.max(1, pStepsPerSecond / 4);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		int steps = 0;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep && steps < this.mMaximumStepsPerUpdate) {
			this.mWorld.step(this.mTimeStep, this.mVelocityIterations, this.mPositionIterations);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
			steps++;
		}
		if (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mSecondsElapsedAccumulator = 0;
		}
		this.updatePhysicsConnectors(pSecondsElapsed);
	}

	@Override
	public void reset() {
		this.mSecondsElapsedAccumulator = 0;
	}
}
