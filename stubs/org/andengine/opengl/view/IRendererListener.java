// Stand-in for AndEngine (not served here): told by the render view when it has its renderer.
package org.andengine.opengl.view;

public interface IRendererListener {
	void onSurfaceCreated();
}
