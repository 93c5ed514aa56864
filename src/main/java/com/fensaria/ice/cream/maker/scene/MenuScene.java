package com.fensaria.ice.cream.maker.scene;

import com.fensaria.ice.cream.maker.manager.ResourceManager;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Scene after the splash and after Home: play opens the cutting scene, the sound button switches
 * the stored soundInfo between 0 (on) and 1 (off), and the back key opens the exit dialog.
 */
public class MenuScene extends Scene {

	AnimatedSprite Bg, playButton, soundButton;
	TiledTextureRegion menuSceneRegion, dialogueRegion;

	//Dialog
	AnimatedSprite transImg, dialog, noButton, yesButton;

	public void createMenuScene() {
		// Touch areas registered later are tried first, so the dialog's buttons beat the menu's.
		this.setOnAreaTouchTraversalFrontToBack();
		menuSceneRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_menu/", "menuScene_tps.xml", new int[1], 4);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		Bg();
		buttons();
		dialog();
	}

	private void Bg() {
		Bg = new AnimatedSprite(0, 0, 480, 800, menuSceneRegion, ResMgr().vbom);
		attachChild(Bg);
		Bg.animate(new long[] { 1 }, new int[] { 0 });
	}

	private void buttons() {
		playButton = new AnimatedSprite(140, 380, 200, 100, menuSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					SceneManager.getInstance().createCuttingScene();
					playNext();
				}
				return true;
			}
		};
		attachChild(playButton);
		registerTouchArea(playButton);
		playButton.animate(new long[] { 1 }, new int[] { 1 });

		soundButton = new AnimatedSprite(165, 520, 150, 75, menuSceneRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					int soundInfo = soundInfo() == 1 ? 0 : 1;
					ResMgr().activity.getEditor().putInt("soundInfo", soundInfo);
					ResMgr().activity.getEditor().commit();
					if (soundInfo == 1) {
						SoundClass.getInstance().theme_music.pause();
					} else {
						SoundClass.getInstance().theme_music.play();
						playNext();
					}
					showSoundState();
				}
				return true;
			}
		};
		attachChild(soundButton);
		registerTouchArea(soundButton);
		showSoundState();
	}

	// Frame 2 shows the sound on, frame 3 shows it off.
	private void showSoundState() {
		soundButton.animate(new long[] { 1 }, new int[] { soundInfo() == 1 ? 3 : 2 });
	}

	private int soundInfo() {
		return ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0);
	}

	private void playNext() {
		if (soundInfo() != 1) {
			SoundClass.getInstance().next.seekTo(0);
			SoundClass.getInstance().next.play();
		}
	}

	/**
	 * Shows the exit dialog: the overlay goes to full scale and the box grows from 0 to 1 with two
	 * full turns in 0.4 s.
	 */
	public void appearDialog() {
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0, 720)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {
		// Attached to this scene rather than the HUD: Home clears the HUD after the menu is built.
		transImg = new AnimatedSprite(0, 0, 480, 800, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(10, 300, 460, 317, dialogueRegion, ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		yesButton = new AnimatedSprite(55, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Yes ends the whole process.
					System.exit(0);
				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(235, 155, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0), new RotationModifier(0.4f, 720, 0)));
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
