// Stand-in for AndEngine: angle conversions.
package org.andengine.util.math;

public final class MathUtils {
	private MathUtils() {
	}

	public static float degToRad(float pDegree) {
		return (float) Math.toRadians(pDegree);
	}
}
