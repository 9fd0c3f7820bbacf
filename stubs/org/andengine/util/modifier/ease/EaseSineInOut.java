// Stand-in for AndEngine: sine ease in and out.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return (float) (0.5 * (1 - Math.cos(Math.PI * pSecondsElapsed / pDuration)));
	}
}
