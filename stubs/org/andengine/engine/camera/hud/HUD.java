// Stand-in for AndEngine (not served here): the scene drawn over the camera's scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
