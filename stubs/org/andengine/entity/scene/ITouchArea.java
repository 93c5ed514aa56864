// Stand-in for AndEngine (not served here): something a scene offers touches to.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface ITouchArea {
	boolean contains(float pSceneX, float pSceneY);

	/** Returns null when the point has no local position (a scale of 0 on the area or a parent). */
	float[] convertSceneCoordinatesToLocalCoordinates(float pSceneX, float pSceneY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
