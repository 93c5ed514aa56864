// Stand-in for AndEngine (not served here): something that changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Advances by up to pSecondsElapsed and returns the seconds used (less once it finishes). */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	float getDuration();

	float getSecondsElapsed();
}
