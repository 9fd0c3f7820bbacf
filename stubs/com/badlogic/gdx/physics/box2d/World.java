// Stand-in for libgdx's Box2D World, over JBox2D.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class World {
	final org.jbox2d.dynamics.World mWorld;

	public World(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new org.jbox2d.dynamics.World(World.vec(pGravity));
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef bodyDef = new org.jbox2d.dynamics.BodyDef();
		bodyDef.type = pBodyDef.type.mType;
		bodyDef.position.set(pBodyDef.position.x, pBodyDef.position.y);
		bodyDef.angle = pBodyDef.angle;
		return new Body(this.mWorld.createBody(bodyDef));
	}

	/**
	 * Returns a bare Joint, not a typed one such as libgdx's RevoluteJoint, and keeps none.
	 */
	public Joint createJoint(final JointDef pJointDef) {
		final org.jbox2d.dynamics.joints.JointDef jointDef = pJointDef.toJBox2D();
		jointDef.bodyA = pJointDef.bodyA.mBody;
		jointDef.bodyB = pJointDef.bodyB.mBody;
		jointDef.collideConnected = pJointDef.collideConnected;
		this.mWorld.createJoint(jointDef);
		return new Joint();
	}

	/** The listener is handed Contacts whose fixtures lead back to the Bodies made by createBody. */
	public void setContactListener(final ContactListener pContactListener) {
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pContactListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.collision.Manifold pOldManifold) {
				// The Manifold passed on is empty; libgdx's carries the old contact points.
				pContactListener.preSolve(new Contact(pContact), new Manifold());
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final org.jbox2d.callbacks.ContactImpulse pImpulse) {
				// Likewise the impulse is empty.
				pContactListener.postSolve(new Contact(pContact), new ContactImpulse());
			}
		});
	}

	public void step(final float pTimeStep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld.step(pTimeStep, pVelocityIterations, pPositionIterations);
	}

	/** JBox2D holds no native memory, so there is nothing to free. */
	public void dispose() {
	}

	static Vec2 vec(final Vector2 pVector) {
		return new Vec2(pVector.x, pVector.y);
	}

	/** Always a fresh copy, so the caller may change it without moving anything. */
	static Vector2 vector(final Vec2 pVec) {
		return new Vector2(pVec.x, pVec.y);
	}
}
