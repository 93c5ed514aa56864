// Stand-in for AndEngine (not served here): a camera that would move smoothly; it never moves in this game.
package org.andengine.engine.camera;

public class SmoothCamera extends Camera {
	public SmoothCamera(float pX, float pY, float pWidth, float pHeight, float pMaxVelocityX, float pMaxVelocityY,
			float pMaxZoomFactorChange) {
		super(pX, pY, pWidth, pHeight);
	}
}
