/*
 * Keeps one lazily made instance that owns each game scene and chooses which one the engine shows.
 * Each create method builds a fresh scene, runs its setup method, makes it the engine's scene and
 * keeps it in a field, where the matching getter and setScene(SceneType) find it later. Switching
 * always goes through setScene(Scene), which reads the engine from ResourceManager, so that
 * manager must be prepared first. clearCurrentScene strips a scene's modifiers, touch areas and
 * handlers at once, and queues the detaching for the update thread.
 */
package com.fensaria.ice.cream.maker.manager;

import com.fensaria.ice.cream.maker.Game;
import com.fensaria.ice.cream.maker.scene.BakingScene;
import com.fensaria.ice.cream.maker.scene.BlenderMachine;
import com.fensaria.ice.cream.maker.scene.CuttingScene;
import com.fensaria.ice.cream.maker.scene.DecoratingScene;
import com.fensaria.ice.cream.maker.scene.MenuScene;
import com.fensaria.ice.cream.maker.scene.MixingScene;
import com.fensaria.ice.cream.maker.scene.PourIntoPot;
import com.fensaria.ice.cream.maker.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {
	private static SceneManager INSTANCE;
	private Scene currentScene;
	private Engine engine;

	private SplashScene splashScene;
	private MenuScene menuScene;
	private CuttingScene cuttingScene;
	private BlenderMachine blenderMachine;
	private MixingScene mixingScene;
	private PourIntoPot pourIntoPot ;
	private BakingScene bakingScene;
	private DecoratingScene decorating;

	private SceneType currentSceneType = SceneType.SCENE_SPLASH;

	public enum SceneType {

		SCENE_SPLASH, SCENE_MENU, CuttingScene, BlenderMachine, Scene_mixingScene,
		Scene_pourIntoPot,Scene_Baking,SCENE_DECORATING;

	}

	public static SceneManager getInstance() {
		return (INSTANCE == null) ? (INSTANCE = new SceneManager()) : INSTANCE;
	}

	public Scene getCurrentScene() {
		return currentScene;
	}

	public SceneType getCurSceneType() {
		return currentSceneType;
	}

	/**
	 * The scene is recorded as current only after the engine has been given it, so getCurrentScene
	 * matches what the engine shows.
	 */
	public void setScene(Scene scene) {
		engine = ResourceManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * Reuses the stored instance for the type. A field whose create method has not run is still
	 * null and is passed on as such.
	 */
	public void setScene(SceneType sceneType) {
		switch (sceneType) {
		case SCENE_SPLASH:
			setScene(splashScene);
			break;
		case SCENE_MENU:
			setScene(menuScene);
			break;
		case CuttingScene:
			setScene(cuttingScene);
			break;
		case BlenderMachine:
			setScene(blenderMachine);
			break;
		case Scene_mixingScene:
			setScene(mixingScene);
			break;
		case Scene_pourIntoPot:
			setScene(pourIntoPot);
			break;
		case Scene_Baking:
			setScene(bakingScene);
			break;
		case SCENE_DECORATING :
			setScene(decorating);
			break;

		}
	}

	/**
	 * The splash scene is already active when the engine's creation callback receives it.
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		splashScene = new SplashScene();
		splashScene.createScene();
		setScene(splashScene);
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	
	
	/**
	 * Calling a create method again replaces the kept instance with a new one, and the matching
	 * getter returns the new scene from then on.
	 */
	public Scene createMenuScene() {
		menuScene = new MenuScene();
		menuScene.createMenuScene();
		setScene(menuScene);
		return menuScene;
	}

	public MenuScene getMenuSceneInstance() {
		return menuScene;
	}
	
	public Scene createCuttingScene() {
		cuttingScene = new CuttingScene();
		cuttingScene.createCuttingScene();
		setScene(cuttingScene);
		return cuttingScene;
	}
	
	public CuttingScene getCuttingSceneInstance() {
		return cuttingScene;
	}
	public Scene  createBlenderMachine() {
		blenderMachine = new BlenderMachine();
		blenderMachine.createBlenderMachine();
		setScene(blenderMachine);
		return blenderMachine;
	}
	public BlenderMachine  getBlenderMachineInstance() {
		return blenderMachine;
	}

	public Scene  createMixingScene() {
		mixingScene = new MixingScene();
		mixingScene.createMixingScene();
		setScene(mixingScene);
		return mixingScene;
	}

	public MixingScene  getMixingSceneInstance() {
		return mixingScene;
	}
	public Scene createPourIntoPot() {

		pourIntoPot = new PourIntoPot();
		pourIntoPot.createPourIntoPot();
		setScene(pourIntoPot);
		return pourIntoPot;
	}
	public PourIntoPot  getPourIntoPotInstance() {
		return pourIntoPot;
	}
	public Scene createBakingScene() {

		bakingScene = new BakingScene();
		bakingScene.createBakingScene();
		setScene(bakingScene);
		return bakingScene;
	}

	public BakingScene  getBakingSceneInstance(){
		return bakingScene;
	}
	public Scene createDecoratingScene() {
		decorating = new DecoratingScene();
		decorating.createDecorating();
		setScene(decorating);
		return decorating;
	}
	

	public DecoratingScene getDecoratingInstance(){
		return decorating;
	}
	/**
	 * Modifiers, touch areas and update handlers are cleared right away on the calling thread. The
	 * detaching is only queued, so it happens later on the update thread, and a "Clear" toast is
	 * then shown on the UI thread.
	 */
	public void clearCurrentScene(final Scene scene) {
       
        Game.getGameInstance();
        detachAllChildren(scene);
        scene.clearEntityModifiers();
        scene.clearTouchAreas();
        scene.clearUpdateHandlers();
        ResourceManager.getInstance().activity.toastOnUIThread("Clear");
       
    }
	private void detachAllChildren(final Scene scene) {
		
		// The work is queued onto the engine's update thread, so the scene graph is changed there
		// rather than on the calling thread.
		ResourceManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				 scene.clearChildScene();  
			        scene.detachSelf();  
			        scene.detachChildren();  
			}
		});
	}
	
}
