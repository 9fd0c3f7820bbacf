// Stand-in for libgdx's Box2D PolygonShape, over JBox2D.
package com.badlogic.gdx.physics.box2d;

/**
 * Lacks set and the rotated setAsBox.
 */
public class PolygonShape extends Shape {
	public PolygonShape() {
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	public void setAsBox(final float pHalfWidth, final float pHalfHeight) {
		((org.jbox2d.collision.shapes.PolygonShape) this.mShape).setAsBox(pHalfWidth, pHalfHeight);
	}
}
