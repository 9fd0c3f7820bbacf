// Stand-in for libgdx's Box2D Fixture (only its body is asked for).
package com.badlogic.gdx.physics.box2d;

public class Fixture {
	private final Body mBody;

	Fixture(final Body pBody) {
		this.mBody = pBody;
	}

	public Body getBody() {
		return this.mBody;
	}
}
