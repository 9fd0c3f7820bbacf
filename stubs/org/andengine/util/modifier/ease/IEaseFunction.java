// Stand-in for AndEngine: maps elapsed time to a progress percentage.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
