// Stand-in for libgdx's Box2D JointDef, over JBox2D.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public abstract class JointDef {
	public Body bodyA;
	public Body bodyB;
	public boolean collideConnected;

	/** The JBox2D definition; bodies and collideConnected are filled in by World.createJoint. */
	protected abstract org.jbox2d.dynamics.joints.JointDef toJBox2D();

	protected static org.jbox2d.dynamics.Body jbox2d(final Body pBody) {
		return pBody.mBody;
	}

	protected static org.jbox2d.common.Vec2 jbox2d(final Vector2 pVector) {
		return World.vec(pVector);
	}
}
