// Stand-in for AndEngine (not served here): the root entity; offers touches to its registered touch areas.
package org.andengine.entity.scene;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	private final List<ITouchArea> mTouchAreas = new CopyOnWriteArrayList<ITouchArea>();
	private volatile boolean mFrontToBack;
	private volatile boolean mTouchAreaBindingOnActionDown, mTouchAreaBindingOnActionMove;
	private ITouchArea mBoundTouchArea;

	public void registerTouchArea(ITouchArea pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public boolean unregisterTouchArea(ITouchArea pTouchArea) {
		return mTouchAreas.remove(pTouchArea);
	}

	public void clearTouchAreas() {
		mTouchAreas.clear();
	}

	/** The registered touch areas, first registered first. */
	public List<ITouchArea> getTouchAreas() {
		return mTouchAreas;
	}

	/** From now on the last registered touch area is tried first (the default is first registered first). */
	public void setOnAreaTouchTraversalFrontToBack() {
		mFrontToBack = true;
	}

	/** Concerns the scene touch listener, which no code here sets: nothing to do. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(boolean pEnabled) {
	}

	/** An area that takes a DOWN gets the following MOVE and UP events until UP, wherever they are. */
	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionDown = pEnabled;
	}

	/** An area that takes a MOVE gets the following MOVE and UP events until UP, wherever they are. */
	public void setTouchAreaBindingOnActionMoveEnabled(boolean pEnabled) {
		mTouchAreaBindingOnActionMove = pEnabled;
	}

	/** No child scene is ever set in this stand-in, so there is nothing to clear. */
	public void clearChildScene() {
	}

	/**
	 * Offers the touch (scene coordinates) to a bound area first, then to the areas containing the
	 * point in traversal order, until one returns true.
	 */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		ITouchArea bound = pEvent.isActionDown() ? null : mBoundTouchArea;
		if (!pEvent.isActionMove()) {
			mBoundTouchArea = null; // a gesture's binding ends with UP (or a new DOWN)
		}
		if (bound != null && mTouchAreas.contains(bound) && offer(bound, pEvent)) {
			return true;
		}
		Object[] areas = mTouchAreas.toArray();
		for (int i = 0; i < areas.length; i++) {
			ITouchArea area = (ITouchArea) areas[mFrontToBack ? areas.length - 1 - i : i];
			if (area != bound && area.contains(pEvent.getX(), pEvent.getY()) && offer(area, pEvent)) {
				if ((pEvent.isActionDown() && mTouchAreaBindingOnActionDown)
						|| (pEvent.isActionMove() && mTouchAreaBindingOnActionMove)) {
					mBoundTouchArea = area;
				}
				return true;
			}
		}
		return false;
	}

	private static boolean offer(ITouchArea pArea, TouchEvent pEvent) {
		float[] local = pArea.convertSceneCoordinatesToLocalCoordinates(pEvent.getX(), pEvent.getY());
		return local != null && pArea.onAreaTouched(pEvent, local[0], local[1]);
	}
}
