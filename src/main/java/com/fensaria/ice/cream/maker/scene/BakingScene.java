/*
 * Builds the baking step: a static background and pot, a bar where a digit counts down, a next
 * arrow that appears after four seconds and leads to the decorating scene, and a hidden yes/no
 * dialog. createBakingScene loads both sprite sheets before any sprite is built, and it keeps the
 * newest instance in a static field for getInstance. The arrow and the dialog overlay sit on the
 * activity's HUD, while their touch areas are registered on this scene. Sounds play unless the
 * soundInfo preference is 1.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BakingScene extends Scene {
	/**
	 * Set by createBakingScene, and null until that has run. A later scene replaces it.
	 */
	static BakingScene instance;
	AnimatedSprite Bg, juicePot,bar,digit;
	AnimatedSprite next_arrow ;
	TiledTextureRegion bakingSceneRegion,dialogueRegion;
	ArrayList<Sprite> flavors = new ArrayList<Sprite>();
	AnimatedSprite transImg, dialog, noButton, yesButton;
	
	public void createBakingScene() {

		ResourceManager.getInstance().activity.admobInterstial();
		this.setOnAreaTouchTraversalFrontToBack();
		// The 14 makes this region hold frames 0 to 13 of the sheet, and the one-slot array is
		// ignored. The dialog region gets frames 0 to 4 in the same way.
		bakingSceneRegion = ResourceManager.getInstance()
				.getAnimatedRegion("gfx/scene_BakingScene/",
						"bakingScene_tps.xml", new int[1], 14);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		instance = this;
		// Bg is attached first, so it is drawn beneath the pot and bar. otherSprites can run
		// before nextArrow because its timer reads next_arrow only four seconds later.
		Bg();
		otherSprites();
		nextArrow();
		dialog();
	}
	public static BakingScene getInstance() {
		return instance;
	}
	private void Bg() {

		Bg = new AnimatedSprite(0, 0, 480, 800, bakingSceneRegion, ResMgr().vbom);
		this.attachChild(Bg);
		Bg.animate(new long[] { 1 }, new int[] { 1 });
	}
	private void nextArrow(){
		next_arrow = new AnimatedSprite(380, 380, 68, 68,bakingSceneRegion,ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// On touch down, the decorating scene is created and becomes the engine's scene.
				// The arrow is then hidden with scale 0 but stays attached to the HUD.
				if(e.isActionDown()){
					SceneManager.getInstance().createDecoratingScene();
					next_arrow.setScale(0);  
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{1},new int[]{3});
		// Kept hidden until the timer in otherSprites sets the scale back to 1.
		next_arrow.setScale(0);  
	}
	private void otherSprites() {
		juicePot = new AnimatedSprite(170, 365, 140, 80,bakingSceneRegion,ResMgr().vbom);
		this.attachChild(juicePot);
		juicePot.animate(new long[]{1},new int[]{2});
		
		bar = new AnimatedSprite(250, 100, 175, 100,bakingSceneRegion,ResMgr().vbom);
		this.attachChild(bar);
		bar.animate(new long[]{1},new int[]{0});
		
		digit = new AnimatedSprite(75, 35, 23, 32,bakingSceneRegion,ResMgr().vbom);
		bar.attachChild(digit);
		// The countdown runs once without looping, through frames 13 down to 4. It lasts 1200 + 9
		// × 300 = 3900 ms, so it ends just before the 4 second timer shows the arrow.
		digit.animate(new long[]{1200,300,300,300,300,300,300,300,300,300},new int[]{13,12,11,10,9,8,7,6,5,4},false);
		
		
		// The preference defaults to 0, so the sound plays unless soundInfo was stored as 1.
		if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
			SoundClass.getInstance().clockSound.seekTo(0);
			SoundClass.getInstance().clockSound.play();
		}
		registerUpdateHandler(new TimerHandler(4f, new ITimerCallback() {
			
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Unregistering here makes the timer fire only once.
				unregisterUpdateHandler(pTimerHandler);
				next_arrow.setScale(1);
			}
		}));
	}

	public void appearDialog() {
		transImg.setScale(1);

		// Any running open or close animation is dropped first, so the new scale from 0 to 1 and
		// the 720 degree turn over 0.4 s start from the beginning.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0,
						720)));

		// The buttons are registered after the overlay, so the front-to-back traversal tests them
		// before it. The overlay returns true on every touch, so touch areas behind it do not
		// react while the dialog is shown.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	/**
	 * To create an dialogue Box
	 * 
	 * **/
	private void dialog() {
		transImg = new AnimatedSprite(0, 0, 480f, 800f, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

				}
				return true;
			}
		};
		
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);
		dialog = new AnimatedSprite(10, 300, 460, 317,dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);
		yesButton = new AnimatedSprite(55, 155, 174, 81,dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the whole process at once.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81,dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {

					// Reverses the opening animation, shrinking from scale 1 to 0 while turning
					// back from 720 degrees. The overlay that holds the dialog is set to scale 0
					// straight away.
					dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(.4f, 1, 0), new RotationModifier(
									.4f, 720, 0)));
					transImg.setScale(0);

				}
				return true;

			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
}
