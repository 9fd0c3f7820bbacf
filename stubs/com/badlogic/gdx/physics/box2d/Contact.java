// Stand-in for libgdx's Box2D Contact, over JBox2D.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Lacks setEnabled and the friction and restitution accessors of libgdx's Contact.
 */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return (Fixture) this.mContact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB() {
		return (Fixture) this.mContact.getFixtureB().getUserData();
	}

	public boolean isTouching() {
		return this.mContact.isTouching();
	}

	/** Computed afresh on every call. */
	public WorldManifold getWorldManifold() {
		final org.jbox2d.collision.WorldManifold worldManifold = new org.jbox2d.collision.WorldManifold();
		this.mContact.getWorldManifold(worldManifold);
		final Vector2[] points = new Vector2[this.mContact.getManifold().pointCount];
		for (int i = 0; i < points.length; i++) {
			points[i] = World.vector(worldManifold.points[i]);
		}
		return new WorldManifold(points, World.vector(worldManifold.normal));
	}
}
