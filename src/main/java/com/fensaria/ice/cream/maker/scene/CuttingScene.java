/*
 * Builds the strawberry-cutting step: a background, a strawberry, a blinking guide bar, a knife
 * that sweeps back and forth, a forward arrow on the HUD and a quit-confirmation dialog.
 * createCuttingScene loads both texture regions and builds Bg before the rest, since every
 * position is an offset from it. The first tap on the knife makes a horizontal cut and switches
 * the knife to moving vertically. One second later a tap is allowed to make the second cut, which
 * hides the knife and reveals the arrow to the blender scene.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.ContinuousHoldDetector;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class CuttingScene extends Scene{

	AnimatedSprite Bg, bar, strawberry, next_arrow;
	TiledTextureRegion cuttingSceneRegion;
	AnimatedSprite knife;
	ContinuousHoldDetector cont;
	/**
	 * Cut stage: 0 before the first cut, set to 1 by a timer one second after it; the knife
	 * handler reads it to decide which cut a tap makes.
	 */
	int count = 0;
	ArrayList<Sprite> flavors = new ArrayList<Sprite>();
	
	//Dialog
	static CuttingScene instance;
	AnimatedSprite dialog, transImg, text, yesButton, noButton;
	TiledTextureRegion dialogueRegion;
	
	public void createCuttingScene(){
		
		ResourceManager.getInstance().activity.admobInterstial();
		this.setOnAreaTouchTraversalFrontToBack();

		cuttingSceneRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_CuttingScene/", "cuttingScene_tps.xml", new int[]{0}, 7);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[]{0}, 5);
		instance = this;
		
		Bg();
		otherSprites();
		nextArrow();
		dialog();
	}
	
	public static CuttingScene getInstance(){
		return instance;
	}
	
	private void Bg(){
		
		Bg = new AnimatedSprite(0, 0, 480, 800, cuttingSceneRegion, ResMgr().vbom);
		this.attachChild(Bg);
		Bg.animate(new long[]{1}, new int[]{1});
		
	}
	
	private void nextArrow() {
		next_arrow = new AnimatedSprite(Bg.getX()+ 380, Bg.getY() + 380, 68, 68, cuttingSceneRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				
				if(e.isActionDown()){
					
					// After asking for the blender scene, the arrow hides itself again, because it
					// lives on the HUD rather than in this scene.
					SceneManager.getInstance().createBlenderMachine();
					next_arrow.setScale(0);
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{1}, new int[]{3});
		// Scale 0 keeps the arrow hidden until the second cut sets it to 1.
		next_arrow.setScale(0.0f);
	}
	
	private void otherSprites() {
		strawberry = new AnimatedSprite(Bg.getX()+100, Bg.getY()+280, 279, 267, cuttingSceneRegion, ResMgr().vbom);
		this.attachChild(strawberry);
		strawberry.animate(new long[]{1}, new int[]{4});
		
		bar = new AnimatedSprite(Bg.getX()+120, Bg.getY() + 370, 236, 11, cuttingSceneRegion, ResMgr().vbom);
		this.attachChild(bar);
		bar.animate(new long[]{1}, new int[]{0});
		// The bar blinks forever: alpha goes from 1 to 0 and back, half a second each way.
		bar.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new AlphaModifier(0.5f, 1f, 0), new AlphaModifier(0.5f, 0, 1f))));
		
		knife = new AnimatedSprite(Bg.getX()+120, Bg.getY()+210, 248, 180, cuttingSceneRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				if(e.isActionDown()){
					
					// First cut: switch to vertical slicing; the second cut is enabled after a short delay
					if(count == 0){
						strawberry.animate(new long[]{1}, new int[]{5});
						// Turning the bar by -90 degrees stands it upright, and it moves down to y
						// = 450 to mark the vertical cut.
						bar.setRotation(-90);
						bar.setY(Bg.getY()+450);
						// The horizontal sweep is cleared so it does not run alongside the new
						// vertical loop. The new loop moves y between the fixed values 210 and
						// 410, taking 0.7 s each way.
						knife.clearEntityModifiers();
						knife.setX(Bg.getX()+230);
						knife.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveYModifier(0.7f, 210, 410), new MoveYModifier(0.7f, 410, 210))));
							// count is raised after 1 s, not here: setting it now would let the
							// count == 1 block below run on this same press and make both cuts at
							// once. A tap within that second repeats the first-cut setup.
							registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {
								@Override
								public void onTimePassed(final TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									count = 1;
								}
							}));
					}
					// Second cut: shows the final strawberry frame, hides the bar and knife, stops
					// the knife taking touches and reveals the arrow.
					if(count == 1) {
						strawberry.animate(new long[]{1}, new int[]{6});
						bar.setVisible(false);
						knife.setVisible(false);
						unregisterTouchArea(knife);
						next_arrow.setScale(1.0f);
					}
					// Plays on every knife press, for both cuts, unless soundInfo is stored as 1.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}
		};
		this.attachChild(knife);
		registerTouchArea(knife);
		
		knife.animate(new long[]{1}, new int[]{2});
		// Initial sweep: with Bg at the origin the knife moves from x = 120 to 280 and back, 0.7 s
		// each way, until the first cut clears it.
		knife.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.7f, knife.getX(), knife.getX() + 160), new MoveXModifier(0.7f, knife.getX() + 160, knife.getX()))));
		
	}
	
	/**
	 * Shows the overlay, spins the dialog open over 0.4 s after dropping any pending animation,
	 * and makes the overlay and both buttons touchable.
	 */
	public void appearDialog(){
		transImg.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f), new RotationModifier(0.4f, 0, 720)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog(){
		
		// Full-screen HUD overlay that swallows every touch it is offered; it is hidden by scale 0
		// until appearDialog.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				
				if(e.isActionDown()){

				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1}, new int[]{4});
		transImg.setScale(0.0f);
		
		// The dialog is a child of the overlay, so scaling the overlay to 0 hides the dialog too.
		dialog = new AnimatedSprite(10,300,460,317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1}, new int[]{2});
		dialog.setScale(0.0f);
		
		yesButton = new AnimatedSprite(55,155,174,81, dialogueRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){

				if(e.isActionDown()){
					// Ends the whole process immediately.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1}, new int[]{3});
		
		noButton = new AnimatedSprite(235,155,174,81, dialogueRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){

				if(e.isActionDown()){
					// The reverse spin starts, but the overlay, and with it the dialog, vanishes
					// at once by scale 0.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1.0f, 0), new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0.0f);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1}, new int[]{0});
		
	}
	
	private ResourceManager ResMgr(){
		return ResourceManager.getInstance();
	}
}
