// Stand-in for libgdx's Box2D Shape, over JBox2D.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	final org.jbox2d.collision.shapes.Shape mShape;

	Shape(final org.jbox2d.collision.shapes.Shape pShape) {
		this.mShape = pShape;
	}
}
