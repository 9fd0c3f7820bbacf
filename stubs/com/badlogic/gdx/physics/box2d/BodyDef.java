// Stand-in for libgdx's Box2D BodyDef.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/**
 * Lacks libgdx's velocity, damping and flag fields.
 */
public class BodyDef {
	public enum BodyType {
		StaticBody(org.jbox2d.dynamics.BodyType.STATIC),
		KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC),
		DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);

		final org.jbox2d.dynamics.BodyType mType;

		BodyType(final org.jbox2d.dynamics.BodyType pType) {
			this.mType = pType;
		}
	}

	public BodyType type = BodyType.StaticBody;
	public final Vector2 position = new Vector2();
	public float angle;
}
