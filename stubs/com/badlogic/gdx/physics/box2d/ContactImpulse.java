// Stand-in for libgdx's Box2D ContactImpulse; the game reads nothing from it.
package com.badlogic.gdx.physics.box2d;

public class ContactImpulse {
	ContactImpulse() {
	}
}
