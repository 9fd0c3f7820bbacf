// Stand-in for libgdx's Box2D Joint; the game keeps no joint, so it holds nothing.
package com.badlogic.gdx.physics.box2d;

public class Joint {
	Joint() {
	}
}
