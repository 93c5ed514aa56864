// Stand-in for AndEngine (not served here): maps elapsed time to the share (0..1) of the change applied.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	IEaseFunction LINEAR = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	float getPercentage(float pSecondsElapsed, float pDuration);
}
