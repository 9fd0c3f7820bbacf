// Stand-in for AndEngine: a ratio resolution policy (nothing is rendered).
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	public RatioResolutionPolicy(float pRatioWidth, float pRatioHeight) {
	}
}
