// Stand-in for libgdx's Box2D WorldManifold: contact points (metres) and normal, in world coordinates.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class WorldManifold {
	private final Vector2[] mPoints;
	private final Vector2 mNormal;

	WorldManifold(final Vector2[] pPoints, final Vector2 pNormal) {
		this.mPoints = pPoints;
		this.mNormal = pNormal;
	}

	public Vector2[] getPoints() {
		return this.mPoints;
	}

	public Vector2 getNormal() {
		return this.mNormal;
	}
}
