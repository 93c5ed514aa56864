// Stand-in for AndEngine (not served here): the game's view (no GL); hands its touches to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	/** Keeps the engine for touches and tells the listener the surface is ready (synchronously). */
	public void setRenderer(Engine pEngine, IRendererListener pListener) {
		mEngine = pEngine;
		pListener.onSurfaceCreated();
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine != null) {
			mEngine.onTouch(this, pEvent);
		}
		return true;
	}
}
