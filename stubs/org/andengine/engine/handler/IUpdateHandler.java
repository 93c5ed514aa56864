// Stand-in for AndEngine (not served here): something an entity updates every step.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
