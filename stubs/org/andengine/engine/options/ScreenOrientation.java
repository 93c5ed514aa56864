// Stand-in for AndEngine (not served here): the activity's fixed orientation.
package org.andengine.engine.options;

public enum ScreenOrientation {
	PORTRAIT_FIXED
}
