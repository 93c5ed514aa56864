// Stand-in for AndEngine (not served here): easing that overshoots to the end and bounces back to rest on it.
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();
	private static final float[] CENTRES = { 6, 9, 10.5f }, HALF_WIDTHS = { 2, 1, 0.5f }, DIPS = { 0.25f, 0.0625f, 0.015625f };

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	/**
	 * Four parabolic arcs: the first rises from 0 to 1 over 4/11 of the time, then three ever
	 * smaller bounces, each touching 1 at its ends, dipping 1/4, 1/16 and 1/64 below it.
	 */
	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = Math.min(1, pSecondsElapsed / pDuration) * 11; // time in elevenths
		if (t < 4) {
			return t * t / 16;
		}
		int arc = t < 8 ? 0 : t < 10 ? 1 : 2;
		float u = (t - CENTRES[arc]) / HALF_WIDTHS[arc]; // -1..1 across the arc
		return 1 - DIPS[arc] * (1 - u * u);
	}
}
