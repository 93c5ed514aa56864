/*
 * Builds the blender step of the game: a background, a blender with a power button, a
 * falling-juice stream, a glass, a hidden forward arrow and a quit-confirmation dialog on the HUD.
 * createBlenderMachine must run first, because it loads both texture regions and builds every
 * sprite at an offset from Bg. Pressing the power button starts a five-second blend animation.
 * When it ends, the arrow appears, and the arrow leads on to the mixing scene. appearDialog shows
 * the dialog: its yes button ends the process and its no button hides the dialog again.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class BlenderMachine extends Scene{

	AnimatedSprite Bg, machine, next_arrow, on_off_btn, droppingLayer, mixture, juice, glass;
	int count;
	TiledTextureRegion BlenderMachineRegion;
	
	//Dialog
	static BlenderMachine instance;
	AnimatedSprite dialog, transImg, text, yesButton, noButton;
	TiledTextureRegion dialogueRegion;
	
	public void createBlenderMachine(){
		
		ResourceManager.getInstance().activity.admobInterstial();
		// Touch areas are offered events front to back, and a sprite that returns true stops the
		// event going further.
		this.setOnAreaTouchTraversalFrontToBack();

		BlenderMachineRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_BlenderMachine/", "BlenderMachine_tps.xml", new int[]{0}, 15);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[]{0}, 5);
		instance = this;
		
		// Bg must come first: the other sprites are placed at offsets from it, and attach order
		// sets draw order, so it stays at the back.
		Bg();
		Blender();
		nextArrow();
		dialog();
	}
	
	public static BlenderMachine getInstance(){
		return instance;
	}
	
	private void Bg(){
		Bg = new AnimatedSprite(0, 0, 480, 800, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(Bg);
		// One frame lasting 1 ms keeps the sprite fixed on frame 0; every sprite here picks its
		// frame this way.
		Bg.animate(new long[]{1}, new int[]{0});
	}
	
	private void nextArrow() {
		next_arrow = new AnimatedSprite(Bg.getX()+ 380, Bg.getY() + 380, 68, 68, BlenderMachineRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				
				if(e.isActionDown()){
					
					SceneManager.getInstance().createMixingScene();
					// The sound plays unless soundInfo is stored as 1; with nothing stored, the
					// default 0 lets it play.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				
				return true;
			}
		};
		this.attachChild(next_arrow);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{1}, new int[]{11});
		// Scale 0 hides the arrow until the juice fade in the power-button handler sets it back to
		// 1.
		next_arrow.setScale(0.0f);
	}

	private void Blender(){
		machine = new AnimatedSprite(Bg.getX() +85, Bg.getY() +209, 320, 480, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(machine);
		machine.animate(new long[]{1}, new int[]{6});
		
		mixture = new AnimatedSprite(Bg.getX() +121, Bg.getY() +305, 250, 150, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(mixture);
		mixture.animate(new long[]{1}, new int[]{7});
		mixture.setAlpha(0.6f);
		
		on_off_btn = new AnimatedSprite(Bg.getX()+212, Bg.getY()+401, 57, 59, BlenderMachineRegion, ResMgr().vbom){
			public boolean onAreaTouched(TouchEvent e, float x, float y){
				
				if(e.isActionDown()){
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().grindingSound.play();
					}
					// Unregistering at once makes later presses do nothing, so the blend can only
					// start once.
					unregisterTouchArea(on_off_btn);
					on_off_btn.animate(new long[]{1}, new int[]{13});
					// Four looping 100 ms frames make the contents churn.
					mixture.animate(new long[]{100,100,100,100}, new int[]{7,8,9,10});
					
					// Over 5 s the mixture shrinks from scale 1 to 0 while sliding from its
					// current y down to Bg.y + 356, that is from 305 to 356 with Bg at the origin.
					mixture.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(5, 1, 0),
							new MoveYModifier(5, mixture.getY(),Bg.getY()+356)));
					
					droppingLayer.setVisible(true);
					droppingLayer.animate(new long[]{100,100,100}, new int[]{1,2,3});
					
					// The juice fades from alpha 0 to 0.7 over the same 5 s, and its finish ends
					// the sequence: the arrow appears, the stream is hidden by scale 0, and the
					// grinding sound pauses.
					juice.registerEntityModifier(new AlphaModifier(5, 0, 0.7f, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {}
						@Override
						public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) {
							next_arrow.setScale(1.0f);
							droppingLayer.setScale(0.0f);
							SoundClass.getInstance().grindingSound.pause();
						}
					}));
					
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1){
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}
				}
				return true;
			}
		};
		this.attachChild(on_off_btn);
		registerTouchArea(on_off_btn);
		on_off_btn.animate(new long[]{1}, new int[]{12});
		
		// The handler above refers to droppingLayer before it exists; this works because the
		// handler only runs on a later touch.
		droppingLayer = new AnimatedSprite(Bg.getX()+195, Bg.getY()+451, 100, 150, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(droppingLayer);
		droppingLayer.setVisible(false);
		
		glass = new AnimatedSprite(Bg.getX()+201, Bg.getY()+517, 87, 170, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(glass);
		glass.animate(new long[]{1}, new int[]{4});
		
		// Attached after glass and 10 px higher, so the juice draws over the empty glass; it
		// starts fully transparent.
		juice = new AnimatedSprite(Bg.getX()+201, Bg.getY()+507, 87, 170, BlenderMachineRegion, ResMgr().vbom);
		this.attachChild(juice);
		juice.animate(new long[]{1}, new int[]{5});
		juice.setAlpha(0.0f);
		
	}
	
	/**
	 * Shows the overlay, drops any animation still running on the dialog, grows the dialog from 0
	 * to 1 while it spins two full turns in 0.4 s, then makes the overlay and both buttons
	 * touchable.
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
		
		// Full-screen HUD overlay that answers every touch with true but does nothing with it;
		// scale 0 hides it until appearDialog.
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
		
		// Children are positioned relative to their parent: the dialog sits at (10, 300) inside
		// the overlay, and the buttons at (55, 155) and (235, 155) inside the dialog.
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
					// The closing spin runs over 0.4 s, but the overlay, which is the dialog's
					// parent, is hidden at once by scale 0.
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
