/*
 * Builds the decorating stage as an AndEngine scene: a cup holding an ice cream and a cover,
 * draggable toppings added by the Button_N_SelectedItem methods, a next arrow, and a hidden yes/no
 * dialog kept on the activity HUD. Each topping call adds its sprite to eating_item_ArrayList and
 * shows the arrow; touching the arrow brings in home, share and eat buttons and stops the listed
 * sprites from being dragged. Share and eat both write screen captures to external storage; the
 * share capture opens a send chooser, while the eat capture hides the listed sprites and calls the
 * activity's show_eating_xml. createDecorating must run first, because it loads the regions and
 * builds the sprites that every later call uses.
 */
package com.fensaria.ice.cream.maker.scene;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class DecoratingScene extends Scene 
{
	/**
	 * Set by createDecorating and returned by getInstance; it stays null until createDecorating
	 * has run.
	 */
	public static  DecoratingScene instance; 
	
	private  TextureRegion bgRegion;
	
	Sprite bg;

	private TiledTextureRegion Button_1_Regions;
	private TiledTextureRegion decoratingItemRegion;
	private TiledTextureRegion dialogueRegion;

	String selected;
	
	public AnimatedSprite Button_5_selected_Item;

	AnimatedSprite Button_1_selected_Item,
	Button_2_selected_Item,
	Button_3_selected_Item,
	Button_4_selected_Item,
	
	next_arrow,
	cup,
	iceCream,
	cup_cover,
	homeBtn,
	shareBtn,
	eatBtn,
	transImg,dialog,yesButton,noButton;
	
	int eatCount;
	

    /**
     * Call once, right after construction. With binding on action-down, a sprite that takes the
     * down event keeps getting move events even when the finger leaves its bounds, which keeps the
     * drag handlers below working. Front-to-back traversal offers a touch to the most recently
     * attached entity first.
     */
    public void createDecorating()
    {
    	instance=DecoratingScene.this;
    	
    	setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		setOnAreaTouchTraversalFrontToBack();	
 
       	// The regions must be loaded before Background, next_button and dialog run, since those
       	// methods build sprites from these fields.
       	decoratingItemRegion=ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decorating/","Decoration_tp.xml",new int[]{0}, 7);
       	Button_1_Regions=ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Decorating/","Button_1_tp.xml" , new int[]{0}, 75);
    	dialogueRegion=ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/","dialog.xml" , new int[]{0}, 5);

		Background();
    	next_button();
    	dialog();
    	
    	// A one-shot timer: it unregisters itself on its first callback, so AllButtons(0) runs
    	// once, 4 seconds after setup.
    	registerUpdateHandler(new TimerHandler(4.0f, new ITimerCallback()
    	{   			
    		public void onTimePassed(TimerHandler pTimerHandler)
      	    {
    			DecoratingScene.this.unregisterUpdateHandler(pTimerHandler);
    			ResMgr().activity.AllButtons(0);

      		}
    	}));
    }
    
    public static DecoratingScene getInstance()
    {
    	return instance;
    }

    /**
     * The ice cream and the cover are children of the cup at (0,0) with the same 263x398 size, so
     * they sit exactly on the cup and move with it. Attach order draws the ice cream over the cup
     * and the cover over the ice cream. Each sprite shows one fixed frame: 2, 1 and 3.
     */
    private void Background()
    {
    	bgRegion=ResourceManager.getInstance().getSimpleRegion(480, 800, "gfx/scene_Decorating/bg.png");
    	bg=new Sprite(0,0,480,800,bgRegion,ResourceManager.getInstance().vbom);
    	attachChild(bg);
    	
    	cup=new AnimatedSprite(105, 300, 263, 398, decoratingItemRegion, ResourceManager.getInstance().vbom);
    	attachChild(cup);
    	cup.animate(new long[]{100},new int[]{2});
    	
    	iceCream=new AnimatedSprite(0, 0, 263, 398, decoratingItemRegion, ResourceManager.getInstance().vbom);
    	cup.attachChild(iceCream);
    	iceCream.animate(new long[]{100},new int[]{1});
    	// Instance field initializers run during construction, so this list already exists here
    	// even though it is declared further down.
    	eating_item_ArrayList.add(iceCream);
    	
    	cup_cover=new AnimatedSprite(0, 0, 263, 398, decoratingItemRegion, ResourceManager.getInstance().vbom);
    	cup.attachChild(cup_cover);
    	cup_cover.animate(new long[]{100},new int[]{3});

    }

    

    
    /**
     * The arrow starts at scale 0, so it is not seen until a Button_N_SelectedItem call sets its
     * scale to 1.
     */
    private void next_button() 
    {
		next_arrow=new AnimatedSprite(380, 380, 68, 68, decoratingItemRegion,ResMgr().vbom) 
		{

			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) 
			{
				if (e.isActionDown()) 
				{
					// Builds the home, share and eat buttons, hides the arrow again, then
					// unregisters every listed sprite so the toppings can no longer be dragged
					// once decorating is finished.
					HomeAndEatBtns();
					next_arrow.setScale(0);
					ResMgr().activity.AllButtons(1);
					for(int i=0;i<eating_item_ArrayList.size();i++)
			    	{
			    		unregisterTouchArea(eating_item_ArrayList.get(i));
			    	}

				}
				return true;
			}
		};
		attachChild(next_arrow);
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{10},new int[]{0});

	}
 

    /**
     * Holds the ice cream and every topping sprite ever added. Sprites are only added, never
     * removed, and the list drives both the end of dragging and the hiding after the eat capture.
     */
    ArrayList<Sprite> eating_item_ArrayList=new ArrayList<Sprite>();
    ArrayList<Sprite> itemHolder_ArrayList=new ArrayList<Sprite>();
    ArrayList<Sprite> drink_Item_ArrayList=new ArrayList<Sprite>();
    
	/**
	 * Each call makes a new sprite and overwrites the field; earlier sprites stay attached, listed
	 * and draggable. The frame is activity.val plus 60, so val 3 shows frame 63. The other four
	 * methods use offsets 45, 30, 0 and 15.
	 */
	public void Button_1_SelectedItem()
	{
		Button_1_selected_Item=new AnimatedSprite(140, 255, 203, 150, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
			
					if(e.isActionMove())
	    			{
	    				// Uses scene coordinates from the event, not the local x/y, so the
	    				// sprite's centre follows the finger: a touch at (300,400) on this 203x150
	    				// sprite sets its position to (198.5,325).
	    				setPosition(e.getX()-getWidth()/2 ,e.getY()-getHeight()/2);
	    			}
				return true;
			}
		};
		attachChild(Button_1_selected_Item);
		Button_1_selected_Item.animate(new long[]{100},new int[]{(ResMgr().activity.val)+60});
		registerTouchArea(Button_1_selected_Item);
		eating_item_ArrayList.add(Button_1_selected_Item);
		
		next_arrow.setScale(1);
	}

    public void Button_2_SelectedItem()
    {
    	// Same drag scheme as the first topping, 87x88, starting at (200,455), frame val+45.
    	Button_2_selected_Item=new AnimatedSprite(200, 455, 87.0f, 88.0f, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
	    			{
					setPosition(e.getX() - this.getWidth()/2, e.getY() - this.getHeight()/2);
	    			}
				return true;
			}
		};
    	attachChild(Button_2_selected_Item);
    	Button_2_selected_Item.animate(new long[]{100},new int[]{(ResMgr().activity.val)+45});
		registerTouchArea(Button_2_selected_Item);
		eating_item_ArrayList.add(Button_2_selected_Item);

		next_arrow.setScale(1);
    }
    
    public void Button_3_SelectedItem()
    {
    	// 47x83 at (200,455), frame val+30.
    	Button_3_selected_Item=new AnimatedSprite(200, 455, 47.0f, 83.0f, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if(e.isActionMove())
	    			{
					setPosition(e.getX() - this.getWidth()/2, e.getY() - this.getHeight()/2);
	    			}
				return true;
			}
		};
    	attachChild(Button_3_selected_Item);
    	Button_3_selected_Item.animate(new long[]{100},new int[]{(ResMgr().activity.val)+30});
		registerTouchArea(Button_3_selected_Item);
		eating_item_ArrayList.add(Button_3_selected_Item);
		
		next_arrow.setScale(1);

    }
    
    public void Button_4_SelectedItem()
    {
    	// 144x133 at (200,455), using frame val itself.
    	Button_4_selected_Item=new AnimatedSprite(200, 455, 144.0f, 133.0f, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
					if(e.isActionMove())
					{
						setPosition(e.getX() - this.getWidth()/2, e.getY() - this.getHeight()/2);
					}
				return true;
			}
		};
		attachChild(Button_4_selected_Item);
		Button_4_selected_Item.animate(new long[]{100},new int[]{(ResMgr().activity.val+0)});
		registerTouchArea(Button_4_selected_Item);
		eating_item_ArrayList.add(Button_4_selected_Item);
		
		next_arrow.setScale(1);

    }
	
    public void Button_5_SelectedItem()
    {
    	// 129x134 at (110,475), frame val+15.
    	Button_5_selected_Item=new AnimatedSprite(110, 475, 129.0f, 134.0f, Button_1_Regions, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
					if(e.isActionMove())
					{
						setPosition(e.getX() - this.getWidth()/2, e.getY() - this.getHeight()/2);
					}
				return true;
			}
		};
		attachChild(Button_5_selected_Item);
		Button_5_selected_Item.animate(new long[]{100},new int[]{(ResMgr().activity.val+15)});
		registerTouchArea(Button_5_selected_Item);
		eating_item_ArrayList.add(Button_5_selected_Item);
		
		next_arrow.setScale(1);
    }
    
    private void HomeAndEatBtns()
	{
		homeBtn=new AnimatedSprite(370, 45, 68, 68, decoratingItemRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
					if(e.isActionDown())
					{
						// The HUD is cleared on the update thread so its children are not removed
						// while the engine is updating or drawing them.
						ResMgr().engine.runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								ResMgr().activity.hud.detachChildren();
							}
						});
						
						if(ResMgr().activity.img!=null)
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
						SceneManager.getInstance().createMenuScene();
					}
				return true;
			}
		};
		attachChild(homeBtn);
		homeBtn.animate(new long[]{100},new int[]{5});
		registerTouchArea(homeBtn);
		
		// A down touch only starts the capture; the chooser is opened from the capture callback.
		shareBtn=new AnimatedSprite(290, 45, 68, 68, decoratingItemRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
					if(e.isActionDown())
					{
						// the share chooser opens once the capture is written
						capture_image();
					}
				return true;
			}
		};
		attachChild(shareBtn);
		shareBtn.animate(new long[]{100},new int[]{6});
		registerTouchArea(shareBtn);
		
		// Starts at x -460, off the left of the 480-wide screen. The modifiers registered below
		// wait 1 s and then slide it to x 57 over 0.5 s with a bounce, while a loop pulses its
		// scale 1.0 to 0.8 to 1.0 once per second.
		eatBtn=new AnimatedSprite(-460, 125, 356, 53, decoratingItemRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
					if(e.isActionDown())
					{
						// Stops the slide and the pulse; the button keeps whatever scale the pulse
						// had reached at that moment.
						eatBtn.clearEntityModifiers();
					
						registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback()
				    	{   			
				    		public void onTimePassed(TimerHandler pTimerHandler)
				      	    {
				          		unregisterUpdateHandler(pTimerHandler);
				          		capture_image_Eating();
				          		ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
				          		// (1000,1000) lies outside the 480x800 layout, so all three
				          		// buttons leave the screen without being detached.
				          		eatBtn.setPosition(1000, 1000);
								homeBtn.setPosition(1000, 1000);
								shareBtn.setPosition(1000, 1000);
				      		}
				    	}));
					}
				return true;
			}
		};
		attachChild(eatBtn);
		eatBtn.animate(new long[]{100},new int[]{4});
		registerTouchArea(eatBtn);
		
		eatBtn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),new MoveXModifier(0.5f, eatBtn.getX(), 57,EaseBounceOut.getInstance())));
		eatBtn.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.5f, 1.0f, 0.8f),
				new ScaleModifier(0.5f, 0.8f, 1.0f))));	

	}
	
	/**
	 * Uses the real display size in pixels rather than the 480x800 layout, so on a 720x1280 device
	 * the whole 720x1280 surface is captured.
	 */
	public void capture_image()
	{
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		
		ScreenCapture snapShot = new ScreenCapture();
		File shareFolder = new File(Environment.getExternalStorageDirectory()+ "/Example Studio");

		if (!shareFolder.exists())
		{
			// mkdir creates only this last folder, so the storage root must already exist.
			shareFolder.mkdir(); 
		}
		// A ScreenCapture entity takes its picture while it is drawn, so it has to be attached to
		// something that gets rendered.
		attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, shareFolder.getAbsolutePath() + "/Ice Cream Maker.png",new ScreenCapture.IScreenCaptureCallback()
		{
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) 
					{
						ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					}
					public void onScreenCaptured(String pFilePath)
					{
						File capturedImage = new File(pFilePath);
						Intent sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(capturedImage));
						sendIntent.setType("image/png");
						ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
					}
		});
	}
	
	public void capture_image_Eating()
	{
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;
		// Only part of the height is captured: a 1280-pixel display gives (int)(1280/1.3) = 984
		// pixels.
		int screenHeight=(int) (dm.heightPixels/1.3f);
		
		Debug.e("screenHeight"+screenHeight);
		Debug.e("screenWidth"+screenWidth);
		
		ScreenCapture snapShot = new ScreenCapture();
		File eatingFolder = new File(Environment.getExternalStorageDirectory()+ "/EatingFolder");

		if (!eatingFolder.exists())
		{
			eatingFolder.mkdir(); 
		}
		// Attached to the HUD instead of this scene.
		ResMgr().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight, eatingFolder.getAbsolutePath() + "/image_to_eat.png",new ScreenCapture.IScreenCaptureCallback()
		{
					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) 
					{
						ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					}
					public void onScreenCaptured(String pFilePath) 
					{
						// Hides every listed sprite only after the image has been written, so the
						// saved picture still shows them.
						for(int i=0;i<eating_item_ArrayList.size();i++)
						{
							eating_item_ArrayList.get(i).setVisible(false);
						}
						
						ResourceManager.getInstance().activity.show_eating_xml();
					}
		});
	}
	
	/**
	 * The three touch areas are registered only here, so the hidden dialog cannot react to touches
	 * before this call. transImg at scale 1 shows the overlay, and the dialog grows from 0 to full
	 * size while turning 720 degrees (two turns) in 0.4 s. Clearing modifiers first makes a repeat
	 * call restart the pop-in instead of stacking a second one.
	 */
	public void appearDialog()
	{
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
		transImg.setScale(1);
		
		dialog.clearEntityModifiers();
		
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.0f, 1.0f),
				new RotationModifier(0.4f, 0.0f, 720.f)));
		
		ResMgr().activity.AllButtons(1);

		ResMgr().activity.Button_1_Items(1);
		setOnAreaTouchTraversalFrontToBack();
		if(ResMgr().activity.img!=null)
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}
    
    /**
     * The dialog is a child of the overlay, and the yes/no buttons are children of the dialog,
     * placed in its local coordinates, so they scale and rotate along with it. Everything starts
     * hidden at scale 0.
     */
    private void dialog()
	{
		// full-screen overlay that swallows touches while the dialog is shown
		transImg= new AnimatedSprite(0, 0, 480,800, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				e.isActionDown();
				return true;
			}
		};
		ResourceManager.getInstance().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0);
		
		dialog= new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0);
		
		yesButton= new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionDown())
				{
					ResMgr().engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							// Detaching all HUD children also removes the overlay and the dialog
							// with it.
							ResMgr().activity.hud.detachChildren();
						}
					});
					
					if(ResMgr().activity.img!=null)
					ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					SceneManager.getInstance().createMenuScene();
					
					ResMgr().activity.AllButtons(1);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton= new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) 
			{
				if (e.isActionDown())
				{
					// System.exit(0) ends the whole process at once, without going back through
					// the activity lifecycle.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1},new int[]{0});
		
	}
  
	/**
	 * Shorthand for the ResourceManager singleton, which holds the vbom, the engine and the
	 * activity used throughout this scene.
	 */
	private ResourceManager ResMgr()
	{
		return ResourceManager.getInstance();
	} 
	
	
}
