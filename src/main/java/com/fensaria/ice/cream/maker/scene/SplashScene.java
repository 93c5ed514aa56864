/*
 * Shows a splash image, calls the activity's admobInterstial, and after four seconds hands off to
 * the menu scene.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene
{
	
	private TextureRegion bgRegion;
	Sprite Bg;
	private static SplashScene instance;
	
	public static SplashScene getSplashSceneInstance(){
		return instance;
	}
	
	public void createScene()
	{
		instance = this;
		ResourceManager.getInstance().activity.admobInterstial();
		splashBg();
		moveToMenuScreen();
	}
	
	private void moveToMenuScreen() {
		// The timer unregisters itself before building the menu, so the switch happens a single
		// time.
		registerUpdateHandler(new TimerHandler(4.0f,new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
	}
	
	private void splashBg(){
		// Region and sprite share the 480 by 800 size, so the image draws unscaled.
		bgRegion = ResourceManager.getInstance().getSimpleRegion(480,800, "gfx/scene_splash/splash.png");
		Bg= new Sprite(0,0,480,800,bgRegion,ResourceManager.getInstance().vbom);
		attachChild(Bg);
	}
}
