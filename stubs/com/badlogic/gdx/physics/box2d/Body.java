// Stand-in for libgdx's Box2D Body, over JBox2D.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
	}

	public Fixture createFixture(final FixtureDef pFixtureDef) {
		final org.jbox2d.dynamics.FixtureDef fixtureDef = new org.jbox2d.dynamics.FixtureDef();
		fixtureDef.shape = pFixtureDef.shape.mShape;
		fixtureDef.density = pFixtureDef.density;
		fixtureDef.friction = pFixtureDef.friction;
		fixtureDef.restitution = pFixtureDef.restitution;
		fixtureDef.isSensor = pFixtureDef.isSensor;
		/* Box2D's bits are unsigned 16-bit; the group index is signed. */
		fixtureDef.filter.categoryBits = pFixtureDef.filter.categoryBits & 0xFFFF;
		fixtureDef.filter.maskBits = pFixtureDef.filter.maskBits & 0xFFFF;
		fixtureDef.filter.groupIndex = pFixtureDef.filter.groupIndex;
		final Fixture fixture = new Fixture(this);
		this.mBody.createFixture(fixtureDef).setUserData(fixture);
		return fixture;
	}

	public Vector2 getPosition() {
		return World.vector(this.mBody.getPosition());
	}

	public Vector2 getWorldCenter() {
		return World.vector(this.mBody.getWorldCenter());
	}

	public float getAngle() {
		return this.mBody.getAngle();
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		this.mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	public Vector2 getLinearVelocity() {
		return World.vector(this.mBody.getLinearVelocity());
	}

	public void setLinearVelocity(final Vector2 pVelocity) {
		this.setLinearVelocity(pVelocity.x, pVelocity.y);
	}

	public void setLinearVelocity(final float pX, final float pY) {
		this.mBody.setLinearVelocity(new Vec2(pX, pY));
	}

	public Vector2 getLinearVelocityFromWorldPoint(final Vector2 pWorldPoint) {
		return World.vector(this.mBody.getLinearVelocityFromWorldPoint(World.vec(pWorldPoint)));
	}

	public void applyForce(final float pForceX, final float pForceY, final float pPointX, final float pPointY) {
		this.mBody.applyForce(new Vec2(pForceX, pForceY), new Vec2(pPointX, pPointY));
	}

	public void applyLinearImpulse(final float pImpulseX, final float pImpulseY, final float pPointX, final float pPointY) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulseX, pImpulseY), new Vec2(pPointX, pPointY));
	}

	public void applyAngularImpulse(final float pImpulse) {
		this.mBody.applyAngularImpulse(pImpulse);
	}

	/** Making a body static zeroes its velocity (JBox2D does this). */
	public void setType(final BodyDef.BodyType pType) {
		this.mBody.setType(pType.mType);
	}

	public BodyDef.BodyType getType() {
		for (final BodyDef.BodyType type : BodyDef.BodyType.values()) {
			if (type.mType == this.mBody.getType()) {
				return type;
			}
		}
		return null;
	}

	public void setBullet(final boolean pBullet) {
		this.mBody.setBullet(pBullet);
	}

	public void setLinearDamping(final float pLinearDamping) {
		this.mBody.setLinearDamping(pLinearDamping);
	}

	public void setAngularDamping(final float pAngularDamping) {
		this.mBody.setAngularDamping(pAngularDamping);
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}
}
