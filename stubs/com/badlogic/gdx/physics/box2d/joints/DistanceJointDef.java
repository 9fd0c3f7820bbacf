// Stand-in for libgdx's Box2D DistanceJointDef, over JBox2D.
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public class DistanceJointDef extends JointDef {
	private final org.jbox2d.dynamics.joints.DistanceJointDef mJointDef = new org.jbox2d.dynamics.joints.DistanceJointDef();

	public float length = 1;
	public float frequencyHz;
	public float dampingRatio;

	/** Anchors the bodies at the world points pAnchorA and pAnchorB (metres); length becomes their distance. */
	public void initialize(final Body pBodyA, final Body pBodyB, final Vector2 pAnchorA, final Vector2 pAnchorB) {
		this.bodyA = pBodyA;
		this.bodyB = pBodyB;
		this.mJointDef.initialize(JointDef.jbox2d(pBodyA), JointDef.jbox2d(pBodyB), JointDef.jbox2d(pAnchorA), JointDef.jbox2d(pAnchorB));
		this.length = this.mJointDef.length;
	}

	@Override
	protected org.jbox2d.dynamics.joints.JointDef toJBox2D() {
		this.mJointDef.length = this.length;
		this.mJointDef.frequencyHz = this.frequencyHz;
		this.mJointDef.dampingRatio = this.dampingRatio;
		return this.mJointDef;
	}
}
