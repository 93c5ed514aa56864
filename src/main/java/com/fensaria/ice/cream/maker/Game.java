/*
 * Runs the ice-cream game as an AndEngine activity. It fixes a 480×800 portrait camera, prepares
 * resources, sound and preferences, and then hands scene flow to SceneManager, starting with the
 * splash scene. Next to the GL surface it drives Android views from the same layout: an ad banner
 * and an interstitial, a horizontal button list that picks a decoration category, an item grid,
 * and an image the player eats by touching it. In each category, grid items past the sixth are
 * gated by a boolean preference keyed by a product id, and an unpaid item starts a billing
 * purchase whose success sets that preference. View changes are posted with runOnUiThread, so they
 * run on the UI thread whichever thread calls these methods.
 */
package com.fensaria.ice.cream.maker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;
import com.fensaria.ice.cream.maker.scene.DecoratingScene;
import com.fensaria.ice.cream.maker.scene.SoundClass;
import com.fensaria.ice.cream.maker.util.IabHelper;
import com.fensaria.ice.cream.maker.util.IabResult;
import com.fensaria.ice.cream.maker.util.Inventory;
import com.fensaria.ice.cream.maker.util.Purchase;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.debug.Debug;
import org.lucasr.twowayview.TwoWayView;

public class Game extends BaseGameActivity implements View.OnTouchListener
{
	/**
	 * Set in onCreateEngineOptions, the first lifecycle callback here, so getGameInstance returns
	 * null before the engine options are built.
	 */
	private static Game instance;
	public Camera camera;
	public SmoothCamera m_Camera;
	/**
	 * valBtns holds the index of the last category tapped in the button list and decides which
	 * scene method and product id the item grid uses; val holds the last grid index tapped.
	 */
	public int valBtns,val;
	/**
	 * Both are assigned only in saveData, during onCreateResources, so preference reads, getEditor
	 * and the purchase flag helpers depend on that step having run.
	 */
	private SharedPreferences saveData;
	private SharedPreferences.Editor editData;
	 public HUD hud = new HUD();
	 public Boolean isClose=false;
	 public TwoWayView mListView3;
	 public GridView igrid_1;
	 RelativeLayout layout;
	 public ImageView img;
	 AdView adViewAdMobBanner;
	 public RelativeLayout adViewAdMobBannerLayout;
	 public InterstitialAd  adMobInterstitial;
	 
	    public int screenWidth;
		public int screenHeight;
	 Bitmap bit;
	 Bitmap bit2;
	 
	 
	 /**
	  * Compared with a purchased SKU to decide whether that purchase is consumed; this class never
	  * assigns it.
	  */
	 private String ITEM_NAME;
	 public IabHelper mHelper;
	 /**
	  * IabHelper calls this when a flow started from the item grid ends. On success the SKU string
	  * becomes a preference key set to true, and getPurchased reads that key later to unlock the
	  * item.
	  */
	 public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener =
			 new IabHelper.OnIabPurchaseFinishedListener() {

		 @Override
		 public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
		 {
			 if (result.isFailure()) 
			 {
				    Debug.i("Purchase has failed");
			 }
			 else
			 {
				 setPurchased(purchase.getSku(), true);
				 if (purchase.getSku().equals(ITEM_NAME)) 
				 {
					 consumeItem();
				 }
			 }
		 }
	 };
	 
	 /**
	  * This is the second step of consumption: once the inventory query succeeds, the purchase
	  * stored under ITEM_NAME is consumed asynchronously.
	  */
	 IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
	 = new IabHelper.QueryInventoryFinishedListener() 
	 {

		 @Override
		 public void onQueryInventoryFinished(IabResult result, Inventory inventory)
		 {
			 if (!result.isFailure()) 
			 {
				 mHelper.consumeAsync(inventory.getPurchase(ITEM_NAME),
						 mConsumeFinishedListener);
			 }
		 }
	 };
	 
	 IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
			 new IabHelper.OnConsumeFinishedListener() 
	 {

		 @Override
		 public void onConsumeFinished(Purchase purchase, IabResult result)
		 {
			 result.isSuccess();
		 }
	 };
	
    public static Game getGameInstance()
    {
    	return instance;
    }
    
	@Override
	public EngineOptions onCreateEngineOptions()
	{
		// Stored first so that ResourceManager and the scenes can reach the activity through
		// getGameInstance from this point on.
		instance=this;
		// Must run before setEngineAndCamera, which sizes the camera from screenWidth and
		// screenHeight.
		initializeVariable();
		return setEngineAndCamera();
	}
	   
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception 
	{
		// The manager receives the engine and the vertex buffer manager before anything loads.
		// Preferences are opened next, so soundInfo can be read by the first onResumeGame.
		ResourceManager.prepareManager(mEngine, this, camera,this.getVertexBufferObjectManager()); 
		 saveData();
	    SoundClass.getInstance().load_game_sound();
         pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	   
	 private void initializeVariable()
	 {      
		  ResourceManager.getInstance().activity=this;
		  screenWidth =  480;
		  screenHeight = 800;
	 } 
	 
	 private EngineOptions setEngineAndCamera()
	 {   
		 // Covers 480×800 world units from the origin, with a maximum scroll velocity of 10 on
		 // each axis and a zoom change rate of 1.
		 m_Camera = new SmoothCamera(0, 0, screenWidth,screenHeight, 10, 10, 1);
		 // FillResolutionPolicy stretches the fixed 480×800 camera over the whole surface whatever
		 // the device aspect ratio is.
		 EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), m_Camera);
		 engineOptions.getAudioOptions().setNeedsMusic(true);
		 engineOptions.getAudioOptions().setNeedsSound(true);
		 engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		 engineOptions.getRenderOptions().setDithering(true);
		 return engineOptions;
	 }
    
	private void saveData()
	{
		saveData = getSharedPreferences("Data", MODE_PRIVATE);
		editData = saveData.edit();
		// Writes back the stored soundInfo, or 0 on first launch, so the key exists from then on.
		// Elsewhere 1 means sound off and any other value plays sound.
		editData.putInt("soundInfo",saveData.getInt("soundInfo",0));
		editData.commit();
	}
	
	/**
	 * Returns null until onCreateResources has called saveData.
	 */
	public SharedPreferences getSharedPreferences() 
	{
		return saveData; 
	}
	
	public SharedPreferences.Editor getEditor()
	{
		return editData;
	}
	
	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) throws Exception 
	{
		// Billing setup starts before the splash scene so that mHelper exists when the item grid
		// launches a purchase flow; setup itself finishes asynchronously.
		loadInApp();
		// Entities on this shared HUD are drawn relative to the camera, so they stay fixed on
		// screen while scenes change.
		m_Camera.setHUD(hud);
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}
	
	@Override
	public void onPopulateScene(Scene pScene,IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception 
	{
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public synchronized void onResumeGame()
	{
		super.onResumeGame();
		// The theme restarts on every resume unless soundInfo is 1. For example, a stored 0 sets
		// the sound volume to 0.99 and the music manager volume to 0.10, then plays the theme
		// looped.
		if(getSharedPreferences().getInt("soundInfo", 0)!=1)
        {
          this.getEngine().getSoundManager().setMasterVolume(0.99f);    
          this.getEngine().getMusicManager().setMasterVolume(0.10f);
          SoundClass.getInstance().theme_music.setVolume(0.99f);
          SoundClass.getInstance().theme_music.play();
          SoundClass.getInstance().theme_music.setLooping(true);
        }
	}

	@Override
	public synchronized void onPauseGame()
	{
		super.onPauseGame();
		// Each of the four sounds is paused only if it is playing; onResumeGame restarts only the
		// theme music.
		if(SoundClass.getInstance().theme_music.isPlaying())
		{
			SoundClass.getInstance().theme_music.pause();
		}
		
		if(SoundClass.getInstance().camera_sound.isPlaying())
		{
			SoundClass.getInstance().camera_sound.pause();
		}
		
		if(SoundClass.getInstance().eat_sound.isPlaying())
		{
			SoundClass.getInstance().eat_sound.pause();	
		}
		
		if(SoundClass.getInstance().waterSound.isPlaying())
		{
			SoundClass.getInstance().waterSound.pause();
		}
		
	}
	
	/**
	 * Left empty, so the default back action of finishing the activity does not run here; back key
	 * presses are handled in onKeyDown.
	 */
	@Override
	public void onBackPressed()
	{
	}
	 
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		try
		{
			   // Back opens the exit dialog of whichever of the seven listed scenes is current;
			   // any other scene, such as the splash, gets nothing. Exceptions are swallowed, and
			   // the method returns false in every case.
			   if (keyCode == KeyEvent.KEYCODE_BACK && SceneManager.getInstance().getCurrentScene()!=null)
		       {
	    		     if(SceneMgr().getCurrentScene().equals(SceneMgr().getMenuSceneInstance()))
	    		     {
	    		    	 SceneMgr().getMenuSceneInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getCuttingSceneInstance()))
	    		     {
	    		    	 SceneMgr().getCuttingSceneInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getBlenderMachineInstance()))
	    		     {
	    		    	 SceneMgr().getBlenderMachineInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getMixingSceneInstance()))
	    		     {
	    		    	 SceneMgr().getMixingSceneInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getPourIntoPotInstance()))
	    		     {
	    		    	 SceneMgr().getPourIntoPotInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getBakingSceneInstance()))
	    		     {
	    		    	 SceneMgr().getBakingSceneInstance().appearDialog();
	    		     }
	    		     else if(SceneMgr().getCurrentScene().equals(SceneMgr().getDecoratingInstance()))
	    		     {
	    		    	 SceneMgr().getDecoratingInstance().appearDialog();
	    		     }
		        }
		}
		catch(Exception e)
		{
			e.getMessage();
		}
		return false;
	}
	
	 /**
	  * Converts a percentage of the screen into world units. "w" uses the width and any other
	  * string uses the height; for example, getSize("w",25) gives 0.25×480=120 and getSize("h",10)
	  * gives 0.10×800=80.
	  */
	 public float getSize(String Dire,float size)
	   {
		   float x;
		   if(Dire.equals("w"))
		   {
			   x=(size/100)*screenWidth;   
		   }
		   else
		   {
			   x=(size/100)*screenHeight;
		   }
		   return x;
	   }
    
	  @Override
	   protected void onSetContentView()
	   {
		 // This layout must hold the render surface, the banner container, the button list, the
		 // item grid and the image. The surface is found here and given the renderer after the ads
		 // are set up.
		 super.setContentView(R.layout.eatingxml);
		 mRenderSurfaceView = findViewById(R.id.xmllayoutRenderSurfaceView);
		 loadAdMobLatest();
		 mRenderSurfaceView.setRenderer(mEngine, this);
	   }
	   
	   public void show_eating_xml()
	   {
		   runOnUiThread(new Runnable() 
		   {
			 @Override
			 public void run() 
			 { 
					 layout = findViewById(R.id.layout); 
					 img = findViewById(R.id.imagetoeat);
		    	     // Decoded from a fixed path under external storage; decodeFile returns null
		    	     // when the file is missing or cannot be decoded.
		    	     bit=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory()+"/EatingFolder/image_to_eat.png");
					 if(img.getVisibility() == View.INVISIBLE)
					 {
						img.setVisibility(View.VISIBLE);
					 }
		    	     img.setImageBitmap(bit);
		    	     // The touch listener is registered only after the bitmap is set, because
		    	     // onTouch cuts holes into bit.
		    	     touch_reg();
			  }
		   });
	   }
	   
	   public void touch_reg()
	   {
		   img.setOnTouchListener(this);
	   }
	   
	   @Override
	   public boolean onTouch(View v, MotionEvent event)
	   {
		    // Every touch event, including each move, cuts another hole at the touch point, so a
		    // drag erases a trail across the image.
		    img.setImageBitmap(getRoundedRectBitmap(bit,event.getX(),event.getY()));
		    Debug.e("out"+screenHeight+"Y point"+event.getY());
		    // The eating sound plays only for touches inside x 90–390 and y 169–300 in view
		    // pixels. It restarts from zero on each such event and stays silent when soundInfo is
		    // 1.
		    if(event.getY()>169 && event.getY()<300 && event.getX()>90 && event.getX()<390)
	    	{
	    		Debug.e("in");
	    		if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1)
	            {
	                    SoundClass.getInstance().eat_sound.seekTo(0);
	                    SoundClass.getInstance().eat_sound.play();
	            }
	    	}
	    	return true;
	   }
	   
	   /**
	    * A circle of radius 30 is drawn first. SRC_OUT then draws the source only where the
	    * destination is empty, so the result is the bitmap minus that circle. The size comes from
	    * bit and the pixels from the argument, and the result replaces bit, so holes accumulate
	    * across calls.
	    */
	   public Bitmap getRoundedRectBitmap(Bitmap bitmap,float x,float y)
	   {
				 Bitmap result = Bitmap.createBitmap(bit.getWidth(),
				 bit.getHeight(), Bitmap.Config.ARGB_8888);
				 Canvas canvas = new Canvas(result);
				 Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
				 paint.setAntiAlias(false);
				 canvas.drawCircle(x, y, 30, paint);
				 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				 canvas.drawBitmap(bitmap, 0, 0, paint);
				 bit = result;
				 return result;
	   }
	   
	   public void invisible_img()
	   {
		   runOnUiThread(new Runnable() 
		   {
			 @Override
			 public void run() 
			 { 
				 if(img.getVisibility() == View.VISIBLE)
				 {
					img.setVisibility(View.INVISIBLE);
				 }
				 // Removing the listener stops a hidden image from being erased any further.
				 img.setOnTouchListener(null);
			  }
		    });
	   }
	   
	   public void setVisibleInvisibleToImageView(final int visibility)
	   {
		   runOnUiThread(new Runnable() 
		   {
			 @Override
			 public void run()
			 {
				 img.setVisibility(visibility);
			 } 
		});
	   }
	   
	   private void loadAdMobLatest()
		{
			  adViewAdMobBanner = new AdView(this);
			  adViewAdMobBanner.setBackgroundColor(0);
			  // The banner is added to lay_admob_banner and requested at once. The interstitial is
			  // only created and given its unit id here, and admobInterstial loads it.
			  adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
			  adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));
			  RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
			  adViewAdMobBannerLayout.addView(adViewAdMobBanner);
			  adViewAdMobBanner.loadAd(new AdRequest.Builder().build());
			  adMobInterstitial =new  InterstitialAd(this);
			  adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));
		}
		
		public  void admobInterstial()
		{
			runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// Shows the interstitial if it is loaded; otherwise it requests a load and
					// calls show straight away.
					if(adMobInterstitial.isLoaded())
				       {
					         adMobInterstitial.show();
				       }
					else{
						adMobInterstitial.loadAd(new AdRequest.Builder().build());
						adMobInterstitial.show();
					}
				}
			});
		}
	 
		/**
		 * v==0 shows the list and v==1 hides it, while any other value leaves its visibility
		 * unchanged. The listener and the adapter are rebuilt on every call.
		 */
		public void AllButtons(final int v)
	    {
	  	  runOnUiThread(new Runnable()
	  	    {
	  		   @Override
	  		   public void run()
	  		   {
	  			   mListView3 = findViewById(R.id.listButtons);
	  			   mListView3.setItemMargin(10);
	  			   mListView3.setLongClickable(true);
	  			   mListView3.setOnItemClickListener(new AdapterView.OnItemClickListener()
	  			   {
	  				   @Override
	  				   public void onItemClick(AdapterView<?> av, View v, int index, long arg)
	  				   {
	  					   // Indexes 0–6 each open the item grid, and the stored index later
	  					   // selects the category.
	  					   valBtns = index;
	  					   
	  					   if (index == 0)
	  					   {
	  						   Button_1_Items(0);
	  					   }
	  					   if (index == 1)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  					   if (index == 2)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  					   if (index == 3)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  					   if (index == 4)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  					   if (index == 5)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  					   if (index == 6)
	  					   {
	  						 Button_1_Items(0);
	  					   }
	  				   }
	  			   });
	  			   mListView3.setAdapter(new ButtonListAdapter(Game.this));
	        	   if(v==0)
	        	   {
	        		   mListView3.setVisibility(View.VISIBLE);
	        	   }
	        	   if(v==1)
	        	   {
	        		 mListView3.setVisibility(View.GONE);
	        	   }
	  		   }
	  	   });
	     }
	    
	  /**
	   * Rebuilds the item grid and its click handling; v works as in AllButtons. Grid indexes 0–5
	   * are free, and index 6 and above need the purchase flag of the current category.
	   */
	  public void Button_1_Items(final int v) 
	    {
	    	 runOnUiThread(new Runnable()
	    	 {
	      		   @Override
	      		   public void run()
	      		   {
	      			  igrid_1 = findViewById(R.id.item_grid);
	      			  igrid_1.setLongClickable(true);
	      			  igrid_1.setOnItemClickListener(new AdapterView.OnItemClickListener()
	      			  {     
	      				  @Override
	      				  public void onItemClick(AdapterView<?> av, View v, int index, long id) 
	      				  {
	      					  val=index;   
	      					 // Categories 0–4 map to topping, sideorders, greeting, candies and
	      					 // fruits, to Button_1 through Button_5_SelectedItem, and to request
	      					 // codes 1001–1005. For example, category 2 with index 7 not yet
	      					 // bought starts the "greeting" flow with code 1003.
	      					 if(valBtns==0)
	      					 {
	      						 if(index < 6)
	  	    					 {
	      							 DecoratingSceneInstance().Button_1_SelectedItem();
	  	    					 }
	      						 if(index > 5)
	        					 {
	        						 if(getPurchased(topping))
	        						 {
	        							 DecoratingSceneInstance().Button_1_SelectedItem();
	        						 }
	        						 else
	        						 {
	        							 mHelper.launchPurchaseFlow(Game.this, topping, 1001, 
	      					       		      mPurchaseFinishedListener, "");
	        						 }
	        					 }
	      					 }
	      					 if(valBtns==1)
	      					 {
	      						 if(index < 6)
	    						 {
	        					    DecoratingSceneInstance().Button_2_SelectedItem();
	    						 }
	        					 if(index > 5)
	        					 {
	        						 if(getPurchased(sideorders))
	        						 {
	        							 DecoratingSceneInstance().Button_2_SelectedItem();
	        						 }
	        						 else
	        						 {
	        							 mHelper.launchPurchaseFlow(Game.this, sideorders, 1002, 
	      					       		      mPurchaseFinishedListener, "");
	        						 }
	        					 }
	      					 }
	      					 if(valBtns==2)
	      					 {
	      						 if(index < 6)
	    						 {
	        					    DecoratingSceneInstance().Button_3_SelectedItem();
	    						 }
	        					 if(index > 5)
	        					 {
	        						 if(getPurchased(greeting))
	        						 {
	        							 DecoratingSceneInstance().Button_3_SelectedItem();
	        						 }
	        						 else
	        						 {
	        							 mHelper.launchPurchaseFlow(Game.this, greeting, 1003, 
	      					       		      mPurchaseFinishedListener, "");
	        						 }
	        					 }
	      					 }
	      					 if(valBtns==3)
	      					 {
	      						 if(index < 6)
	    						 {
	        					    DecoratingSceneInstance().Button_4_SelectedItem();
	    						 }
	        					 if(index > 5)
	        					 {
	        						 if(getPurchased(candies))
	        						 {
	        							 DecoratingSceneInstance().Button_4_SelectedItem();
	        						 }
	        						 else
	        						 {
	        							 mHelper.launchPurchaseFlow(Game.this, candies, 1004, 
	      					       		      mPurchaseFinishedListener, "");
	        						 }
	        					 }
	      					 }
	      					 if(valBtns==4)
	      					 {
	      						 if(index < 6)
	    						 {
	        					    DecoratingSceneInstance().Button_5_SelectedItem();
	    						 }
	        					 if(index > 5)
	        					 {
	        						 if(getPurchased(fruits))
	        						 {
	        							 DecoratingSceneInstance().Button_5_SelectedItem();
	        						 }
	        						 else
	        						 {
	        							 mHelper.launchPurchaseFlow(Game.this, fruits, 1005, 
	      					       		      mPurchaseFinishedListener, "");
	        						 }
	        					 }
	      					 }
	      					  
	      					  // The grid hides after every tap, including one that starts a
	      					  // purchase or comes from a category outside 0–4.
	      					  igrid_1.setVisibility(View.GONE);  
	      				  }
	      			  });
	      			  igrid_1.setAdapter(new ItemsListAdapter(Game.this));
	            	  if(v==0)
	            	  {
	            		  igrid_1.setVisibility(View.VISIBLE);
	            	  }
	            	  if(v==1)
	            	  {
	            		  igrid_1.setVisibility(View.GONE);
	            	  }
	      		   }
	      	   });
	     }
	    
		/**
		 * These product ids also serve as preference keys for the unlock flags.
		 */
		public String topping = "topping";
		public String sideorders = "sideorders";
		public String greeting = "greeting";
		public String candies = "candies";
		public String fruits = "fruits";
		
	    public void loadInApp()
		{
			String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
			mHelper = new IabHelper(this, base64EncodedPublicKey);
			// Setup runs asynchronously, and mHelper is replaced on each call.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
			{
				@Override
				public void onIabSetupFinished(IabResult result)
				{
					result.isSuccess();
				}
			});
		}
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Pass on the activity result to the helper for handling
			if (!mHelper.handleActivityResult(requestCode, resultCode, data))
			{
				// Only results that the helper does not claim, such as unrelated request codes,
				// reach the default handling.
				super.onActivityResult(requestCode, resultCode, data);
			}
		}
		
		public void consumeItem()
		{
			// This is the first step of consumption; it continues in mReceivedInventoryListener
			// once the inventory arrives.
			mHelper.queryInventoryAsync(mReceivedInventoryListener);
		}
		
		public void setPurchased(String item_name,Boolean purchased)
		{
			// Goes through the shared editor from saveData, and commit writes synchronously before
			// the method returns.
			editData.putBoolean(item_name,purchased);
			editData.commit();
		}
		
		public Boolean getPurchased(String item_name)
		{
			// Returns false for any product id that was never marked as bought.
			return saveData.getBoolean(item_name, false);
		}
 
			private SceneManager SceneMgr() {
				return SceneManager.getInstance();
			}
			private DecoratingScene DecoratingSceneInstance() {
				return DecoratingScene.getInstance();
			}
}
