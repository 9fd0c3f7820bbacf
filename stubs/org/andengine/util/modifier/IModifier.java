// Stand-in for AndEngine: a modifier of some item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Returns the seconds it used of pSecondsElapsed. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	interface IModifierListener<T> {
		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
