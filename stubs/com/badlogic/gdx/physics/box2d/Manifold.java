// Stand-in for libgdx's Box2D Manifold; the game reads nothing from it.
package com.badlogic.gdx.physics.box2d;

public class Manifold {
	Manifold() {
	}
}
