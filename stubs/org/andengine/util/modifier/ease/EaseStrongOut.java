// Stand-in for AndEngine: strong (quintic) ease out.
package org.andengine.util.modifier.ease;

public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = 1 - pSecondsElapsed / pDuration;
		return 1 - t * t * t * t * t;
	}
}
