// Stand-in for AndEngine (not served here): only named by the game (a field that is never set).
package org.andengine.input.touch.detector;

public class ContinuousHoldDetector {
}
