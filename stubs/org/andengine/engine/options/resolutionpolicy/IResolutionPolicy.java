// Stand-in for AndEngine: a resolution policy.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
