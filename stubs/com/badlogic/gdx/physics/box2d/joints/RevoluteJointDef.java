// Stand-in for libgdx's Box2D RevoluteJointDef, over JBox2D.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class RevoluteJointDef extends JointDef {
	private final org.jbox2d.dynamics.joints.RevoluteJointDef mJointDef = new org.jbox2d.dynamics.joints.RevoluteJointDef();

	public boolean enableLimit;
	public float lowerAngle;
	public float upperAngle;
	/**
	 * libgdx also has maxMotorTorque; here JBox2D's default of zero is never changed.
	 */
	public boolean enableMotor;
	public float motorSpeed;

	/** Anchors both bodies at the world point pAnchor (metres), in their current poses. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchor) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.mJointDef.initialize(JointDef.jbox2d(pBodyA), JointDef.jbox2d(pBodyB), JointDef.jbox2d(pAnchor));
	}

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		this.mJointDef.enableLimit = this.enableLimit;
		this.mJointDef.lowerAngle = this.lowerAngle;
		this.mJointDef.upperAngle = this.upperAngle;
		this.mJointDef.enableMotor = this.enableMotor;
		this.mJointDef.motorSpeed = this.motorSpeed;
		return this.mJointDef;
	}
}
