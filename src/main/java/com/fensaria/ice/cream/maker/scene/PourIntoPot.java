/*
 * Builds the pour step as an AndEngine scene: a background, a pot with juice hidden between pot
 * and lid, and a pan that slides in and is dragged over the pot. Dropping the pan low enough plays
 * the pour, grows the juice and then reveals a next arrow that moves on to the baking scene. A
 * quit dialog sits on the activity HUD at scale zero until appearDialog shows it.
 * createPourIntoPot must run first, since it loads the atlas regions every sprite uses and sets
 * the instance that getInstance returns.
 */
package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class PourIntoPot extends Scene{

	static PourIntoPot instance;
	
	AnimatedSprite Bg,next_arrow,pot,potcover,juice,pan,dialog,noButton,yesButton,transImg;
	ArrayList<Sprite> flavors = new ArrayList<Sprite>();
	TiledTextureRegion pourIntoPotRegion,dialogueRegion; 
	

	public void createPourIntoPot(){
		// Touch areas are tested from the front, so the topmost sprite sees a touch first; every
		// handler here returns true, which consumes the event.
		this.setOnAreaTouchTraversalFrontToBack();
		pourIntoPotRegion=ResourceManager.getInstance().getAnimatedRegion("gfx/scene_pourIntoPot/", "pourIntoPot_tps.xml", new int[1], 8);
		dialogueRegion= ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		instance=this;
		Bg();
		potSprites();
		nextArrow();
		dialog();
	}
	
	public static PourIntoPot getInstance(){
		return instance;
	}
	
	private void Bg()
	{
		Bg = new AnimatedSprite (0, 0,480, 800,pourIntoPotRegion,ResMgr().vbom);
		attachChild(Bg);
		Bg.animate(new long[]{1},new int[]{0});
	}
	
	private void nextArrow()
	{
		next_arrow=new AnimatedSprite(380,380, 68, 68, pourIntoPotRegion,ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
					float pTouchAreaLocalY) {
				
				// On press it switches to baking, hides the arrow and plays the next cue unless
				// the soundInfo preference is 1; a missing preference reads as 0, so sound plays
				// by default, and seekTo(0) restarts the cue.
				if(pSceneTouchEvent.isActionDown())
				{
					SceneManager.getInstance().createBakingScene();
					next_arrow.setScale(0);
					if(ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().next.seekTo(0);
						SoundClass.getInstance().next.play();
					}

				}
				return true;
			}
		};
		// Attached to the HUD but registered as this scene's touch area; scale zero keeps it
		// hidden until the juice has filled.
		ResMgr().activity.hud.attachChild(next_arrow);			
		this.registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{1},new int[]{2});
		next_arrow.setScale(0);
	}
	
	private void potSprites(){
		
		pot=new AnimatedSprite(104, 486, 256 , 152,pourIntoPotRegion,ResMgr().vbom);
		attachChild(pot);
		pot.animate(new long[]{100},new int[]{6});
		juice=new AnimatedSprite(7, 0, 245, 152,pourIntoPotRegion,ResMgr().vbom);
		// Juice is attached before the lid, so it draws above the pot and below potcover.
		pot.attachChild(juice);
		juice.setScale(0);
		juice.animate(new long[]{100},new int[]{1});
		potcover=new AnimatedSprite(0, 0, 256 , 152,pourIntoPotRegion,ResMgr().vbom);
		pot.attachChild(potcover);
		potcover.animate(new long[]{100},new int[]{7});
		
		pan=new AnimatedSprite(490,120 , 334 , 182,pourIntoPotRegion,ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,float pTouchAreaLocalY) {
				
				if(pSceneTouchEvent.isActionMove())
				{
					// Centers the pan on the finger: a finger at y 500 gives Y = 500 - 182/2 =
					// 409, which passes the check below.
					setPosition(pSceneTouchEvent.getX()-getWidth()/2, pSceneTouchEvent.getY()-getHeight()/2);												
					// Dragged low enough: lock the pan over the pot and pour the juice
					if(pan.getY()>400)
					{
						pan.setPosition(200,400);
						// Unregistering ends further drags, so the pour starts only once.
						unregisterTouchArea(pan);
						pan.animate(new long[]{100,100},new int[]{4,5});
						// Juice grows from scale 0 to 1 over 3 seconds; when that finishes the pan
						// is hidden and the next arrow shown.
						juice.registerEntityModifier(new ScaleModifier(3, 0, 1,new IEntityModifier.IEntityModifierListener() 
						{
							
							@Override
							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) 
							{}
							
							@Override
							public void onModifierFinished(IModifier<IEntity> pModifier,IEntity pItem) 
							{	pan.setVisible(false);
							    next_arrow.setScale(1);
							}
						}));
						
						// Anchors the growth at local y 80 rather than the sprite's center.
						juice.setScaleCenterY(80);
						
					}
				}
				
				return true;

			}
			
		};
		this.attachChild(pan);
		this.registerTouchArea(pan);
		// After one second the pan slides from x 490, just past the 480-wide background, to x 200
		// in 0.3 seconds.
		pan.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveXModifier(0.3f, 490, 200)));
		pan.animate(new long[]{100},new int[]{3});

	}
	
	
	public void appearDialog()
	{
		transImg.setScale(1);

		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0, 720)));				

		// These touch areas are registered only here, so the overlay and buttons ignore touches
		// until the dialog is shown.
		this.registerTouchArea(transImg);
		this.registerTouchArea(noButton);
		this.registerTouchArea(yesButton);	
	}
	private void dialog()
	{
		// Full-screen overlay on the HUD; the dialog is its child, so scaling the overlay to zero
		// hides the whole dialog.
		transImg=new AnimatedSprite(0,0,480,800,dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) 
			{
				// Swallows touches behind the dialog
				if(pSceneTouchEvent.isActionDown())
				{

				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460,317, dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);		
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0);
		
		yesButton=new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionDown())
				{
					// Ends the whole process at once.
					System.exit(0);
					
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton= new AnimatedSprite(235, 155, 174, 81, dialogueRegion,ResMgr().vbom)
		{
			
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if(pSceneTouchEvent.isActionDown())
				{
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(.4f, 1, 0), new RotationModifier(.4f, 720, 0)));
					transImg.setScale(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	private ResourceManager ResMgr()
	{
		return ResourceManager.getInstance();
	}

}
