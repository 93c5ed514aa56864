/*
 * Walks the game from launch through every scene, one test per stage. Each test starts from the
 * fresh launch in GameHarness and reaches its stage with the to...() helpers. It then checks the
 * effect of its taps, drags and waits by reading the scene's own fields (sprite tiles, scales,
 * alphas and positions) and the shared sounds. Waits are counted in 1/60 s harness steps, so one
 * that is too short leaves an animation midway.
 */
package com.fensaria.ice.cream.maker.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fensaria.ice.cream.maker.R;
import com.fensaria.ice.cream.maker.manager.SceneManager;
import com.google.android.gms.ads.AdView;

import java.io.File;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

/** One test for each of the game's jobs, played from the start. */
public class JobsTest extends GameHarness {

	private SoundClass sounds() {
		return SoundClass.getInstance();
	}

	@Test
	public void launchShowsSplashThenMenu() {
		// The camera, orientation, banner ad view and sounds are checked before any time passes,
		// while the splash is still up.
		assertEquals(480, game.m_Camera.getWidth(), 0);
		assertEquals(800, game.m_Camera.getHeight(), 0);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, game.getRequestedOrientation());
		assertTrue(game.<android.view.ViewGroup>findViewById(R.id.lay_admob_banner).getChildAt(0) instanceof AdView);
		assertNotNull(sounds().eggCrash);
		assertTrue(sounds().theme_music.isPlaying());
		assertTrue(scene() instanceof SplashScene);
		// The splash is still shown at 3.5 s and the menu is up by 4.1 s, so the switch falls
		// between the two.
		pass(3.5f);
		assertTrue(scene() instanceof SplashScene);
		pass(0.6f);
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void menuSwitchesSoundAndPlays() {
		toMenu();
		MenuScene menu = SceneManager.getInstance().getMenuSceneInstance();
		// (240,557) is inside the sound button, 165..315 by 520..595: one tap stores 1 and shows
		// tile 3, and a second tap stores 0 and plays the music again.
		tap(240, 557);
		assertEquals(1, soundInfo());
		assertFalse(sounds().theme_music.isPlaying());
		assertEquals(3, menu.soundButton.getCurrentTileIndex());
		tap(240, 557);
		assertEquals(0, soundInfo());
		assertTrue(sounds().theme_music.isPlaying());
		back();
		// The dialog finishes its 0.4 s entrance within back()'s 0.5 s. The no button sits at
		// 245..419 by 455..536 on screen (dialog at 10,300 plus button at 235,155, 174 by 81), so
		// (330,495) hits it.
		assertEquals(1, menu.dialog.getScaleX(), 0);
		tap(330, 495);
		assertEquals(0, menu.transImg.getScaleX(), 0);
		tap(240, 430);
		assertTrue(scene() instanceof CuttingScene);
	}

	@Test
	public void cuttingTakesTwoCutsThenOpensBlender() {
		toCutting();
		CuttingScene cutting = (CuttingScene) scene();
		tap(300, 300);
		// The first cut shows tile 5 and sets the knife moving, and its y keeps growing over the
		// next 0.3 s.
		assertEquals(5, cutting.strawberry.getCurrentTileIndex());
		assertEquals(230, cutting.knife.getX(), 0);
		float y = cutting.knife.getY();
		pass(0.3f);
		assertTrue(cutting.knife.getY() > y);
		// 1.2 s after the first cut the second cut is taken: tile 6, the knife hidden and the
		// arrow at full scale.
		pass(0.9f);
		tap(300, 400);
		assertEquals(6, cutting.strawberry.getCurrentTileIndex());
		assertFalse(cutting.knife.isVisible());
		assertEquals(1, cutting.next_arrow.getScaleX(), 0);
		tap(414, 414);
		assertTrue(scene() instanceof BlenderMachine);
	}

	@Test
	public void blenderBlendsForFiveSeconds() {
		toBlender();
		BlenderMachine blender = (BlenderMachine) scene();
		tap(240, 430);
		assertTrue(sounds().grindingSound.isPlaying());
		// Halfway through the blend the mixture scale is about 0.5 and the juice alpha about 0.35,
		// within a tolerance of 0.05.
		pass(2.5f);
		assertEquals(0.5f, blender.mixture.getScaleX(), 0.05f);
		assertEquals(0.35f, blender.juice.getAlpha(), 0.05f);
		assertEquals(0, blender.next_arrow.getScaleX(), 0);
		// 5.1 s in total passes the 5 s blend, which shows the arrow and stops the grinding sound.
		pass(2.6f);
		assertEquals(1, blender.next_arrow.getScaleX(), 0);
		assertFalse(sounds().grindingSound.isPlaying());
		tap(414, 414);
		assertTrue(scene() instanceof MixingScene);
	}

	@Test
	public void mixingPoursEachIngredientThenStirs() {
		toMixing();
		MixingScene mixing = (MixingScene) scene();
		pass(2.5f);
		// After 2.5 s the cream bottle has slid in to x 180, and 4.1 s after the tap the cream is
		// in the plate and the bottle hidden.
		assertEquals(180, mixing.creamBottle.getX(), 0);
		tap(248, 189);
		pass(4.1f);
		assertEquals(1, mixing.creamInPlate.getAlpha(), 0);
		assertFalse(mixing.creamBottle.isVisible());
		pass(2.4f);
		assertEquals(180, mixing.saltBottle.getX(), 0);
		tap(216, 187);
		pass(6.5f);
		tap(268, 223);
		pass(6.5f);
		tap(330, 258);
		pass(6.5f);
		assertEquals(1, mixing.milkInPlate.getAlpha(), 0);
		// After the four pours the milk is in the plate and the egg waits at x 199.
		assertEquals(199, mixing.egg.getX(), 0);
		drag(250, 178, 250, 440);
		// Dropped into the bowl, the egg jumps to tile 7 at y 400.
		assertEquals(7, mixing.egg.getCurrentTileIndex());
		assertEquals(400, mixing.egg.getY(), 0);
		pass(2.5f);
		drag(321, 165, 250, 440);
		assertEquals(0, mixing.count);
		// The fades start at the first overlap and are not restarted by each later move.
		pass(2.6f);
		assertEquals(0.5f, mixing.egg.getAlpha(), 0);
		pass(1.6f);
		// count turns to 1 only once the fades end, about 4.2 s after the second drag.
		assertEquals(1, mixing.count);
		drag(250, 440, 260, 450);
		// The short stir in the bowl moves the mixture to tile 20, and 4.2 s later the arrow
		// shows.
		assertEquals(20, mixing.mixture.getCurrentTileIndex());
		pass(4.2f);
		assertEquals(1, mixing.next_arrow.getScaleX(), 0);
		tap(414, 414);
		assertTrue(scene() instanceof PourIntoPot);
	}

	@Test
	public void pouringSnapsThePanOverThePot() {
		toPouring();
		PourIntoPot pouring = (PourIntoPot) scene();
		pass(1.5f);
		drag(367, 211, 367, 560);
		// Dropped below the pot, the pan snaps to (200,400), and 3.2 s later the juice is at full
		// scale and the pan hidden.
		assertEquals(200, pouring.pan.getX(), 0);
		assertEquals(400, pouring.pan.getY(), 0);
		pass(3.2f);
		assertEquals(1, pouring.juice.getScaleX(), 0);
		assertFalse(pouring.pan.isVisible());
		tap(414, 414);
		assertTrue(scene() instanceof BakingScene);
	}

	@Test
	public void bakingCountsDownThenOpensDecorating() {
		toBaking();
		BakingScene baking = (BakingScene) scene();
		assertTrue(sounds().clockSound.isPlaying());
		// The clock starts on tile 13 and reaches tile 4 after 4.1 s, which is when the arrow
		// appears.
		assertEquals(13, baking.digit.getCurrentTileIndex());
		assertEquals(0, baking.next_arrow.getScaleX(), 0);
		pass(4.1f);
		assertEquals(4, baking.digit.getCurrentTileIndex());
		assertEquals(1, baking.next_arrow.getScaleX(), 0);
		tap(414, 414);
		assertTrue(scene() instanceof DecoratingScene);
	}

	@Test
	public void decoratingPlacesFreeItemsAndLocksPaidOnes() {
		toDecorating();
		DecoratingScene decorating = (DecoratingScene) scene();
		assertEquals(View.VISIBLE, game.mListView3.getVisibility());
		// Five categories and 15 items per category match the two adapters.
		assertEquals(5, game.mListView3.getAdapter().getCount());
		game.mListView3.performItemClick(null, 3, 3);
		assertEquals(View.VISIBLE, game.igrid_1.getVisibility());
		assertEquals(15, game.igrid_1.getAdapter().getCount());
		game.igrid_1.performItemClick(null, 2, 2);
		assertEquals(View.GONE, game.igrid_1.getVisibility());
		// Item 2 of category 3 is placed at once: the grid hides, the sprite shows tile 2 and the
		// arrow appears.
		assertEquals(2, decorating.Button_4_selected_Item.getCurrentTileIndex());
		assertEquals(1, decorating.next_arrow.getScaleX(), 0);
		drag(272, 521, 300, 300);
		// The item keeps a 72-pixel x offset from the finger, so a drag ending at x 300 leaves it
		// at 228.
		assertEquals(300 - 72, decorating.Button_4_selected_Item.getX(), 0);
		int children = decorating.getChildCount();
		// Item 9 is in the paid range, so with nothing bought it adds no child and no purchase is
		// recorded.
		pickItem(3, 9);
		assertEquals(children, decorating.getChildCount());
		assertFalse(game.getPurchased(game.candies));
	}

	@Test
	public void decoratingArrowFixesItemsAndShowsButtons() {
		toDecorating();
		DecoratingScene decorating = (DecoratingScene) scene();
		pickItem(0, 1);
		tap(414, 414);
		assertEquals(View.GONE, game.mListView3.getVisibility());
		// After the arrow the placed item no longer takes touches, the home button exists, and the
		// eat button slides in to about x 57 within 1.6 s.
		assertFalse(decorating.getTouchAreas().contains(decorating.Button_1_selected_Item));
		assertNotNull(decorating.homeBtn);
		pass(1.6f);
		assertEquals(57, decorating.eatBtn.getX(), 0.5f);
	}

	@Test
	public void shareCapturesTheScreenAndOffersIt() {
		toDecorating();
		pickItem(1, 0);
		tap(414, 414);
		// (324,79) is the share button: 0.3 s later the PNG is on external storage, and a chooser
		// wraps a send intent that streams that file.
		tap(324, 79);
		pass(0.3f);
		File file = new File(Environment.getExternalStorageDirectory(), "Example Studio/Ice Cream Maker.png");
		assertTrue(file.exists());
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/**
	 * Taps the arrow, waits 1.6 s for the buttons to slide in, taps the eat button at (235,151),
	 * then gives the capture 0.3 s.
	 */
	private void eat() {
		tap(414, 414);
		pass(1.6f);
		tap(235, 151);
		pass(0.3f);
	}

	@Test
	public void eatingBitesTheCapturedImage() {
		toDecorating();
		DecoratingScene decorating = (DecoratingScene) scene();
		pickItem(2, 0);
		eat();
		assertTrue(new File(Environment.getExternalStorageDirectory(), "EatingFolder/image_to_eat.png").exists());
		assertFalse(decorating.Button_3_selected_Item.isVisible());
		assertEquals(View.VISIBLE, game.img.getVisibility());
		// Before the bite, the captured image is 480 wide and opaque at the bite point.
		Bitmap whole = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		assertEquals(480, whole.getWidth());
		assertEquals(255, Color.alpha(whole.getPixel(240, 200)));
		long now = SystemClock.uptimeMillis();
		game.img.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 240, 200, 0));
		assertTrue(sounds().eat_sound.isPlaying());
		Bitmap bitten = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		// A touch at (240,200) clears that pixel and the one 28 below but not the one 40 below or
		// the far corner, so the bite reaches at least 28 and less than 40 pixels downward.
		assertEquals(0, Color.alpha(bitten.getPixel(240, 200)));
		assertEquals(0, Color.alpha(bitten.getPixel(240, 228)));
		assertEquals(255, Color.alpha(bitten.getPixel(240, 240)));
		assertEquals(255, Color.alpha(bitten.getPixel(10, 10)));
	}

	@Test
	public void homeReturnsToMenu() {
		toDecorating();
		pickItem(4, 0);
		tap(414, 414);
		// (404,79) is the home button.
		tap(404, 79);
		assertTrue(scene() instanceof MenuScene);
	}

	/**
	 * Opens a scene's dialog with back and closes it with no at (330,495), checking the overlay's
	 * scale at both ends.
	 */
	private void backThenNo(AnimatedSprite overlay) {
		back();
		assertEquals(1, overlay.getScaleX(), 0);
		tap(330, 495);
		assertEquals(0, overlay.getScaleX(), 0);
	}

	@Test
	public void backKeyOpensEachScenesDialog() {
		toCutting();
		CuttingScene cutting = (CuttingScene) scene();
		back();
		// With the dialog open the overlay takes the tap, so the strawberry stays on tile 4.
		tap(300, 300);
		assertEquals(4, cutting.strawberry.getCurrentTileIndex());
		tap(330, 495);
		assertEquals(0, cutting.transImg.getScaleX(), 0);
		cutTwice();
		tap(414, 414);
		backThenNo(((BlenderMachine) scene()).transImg);
		tap(240, 430);
		pass(5.2f);
		tap(414, 414);
		backThenNo(((MixingScene) scene()).transImg);
		pourIngredients();
		dropEggAndStir();
		tap(414, 414);
		backThenNo(((PourIntoPot) scene()).transImg);
		pass(1.5f);
		drag(367, 211, 367, 560);
		pass(3.2f);
		tap(414, 414);
		backThenNo(((BakingScene) scene()).transImg);
		pass(4.1f);
		tap(414, 414);
		// The decorating scene is the last one checked, and its dialog is left open.
		back();
		assertEquals(1, ((DecoratingScene) scene()).dialog.getScaleX(), 0);
	}

	@Test
	public void decoratingDialogYesGoesHomeAndHidesTheImage() {
		toDecorating();
		DecoratingScene decorating = (DecoratingScene) scene();
		pickItem(0, 0);
		eat();
		back();
		assertEquals(1, decorating.dialog.getScaleX(), 0);
		// While the dialog is open the eating image is hidden; (152,495) lies where MenuScene puts
		// its yes button, and here yes leads to the menu.
		assertEquals(View.INVISIBLE, game.img.getVisibility());
		tap(152, 495);
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void pauseAndResumeFollowTheThemeMusic() {
		controller.pause();
		assertFalse(sounds().theme_music.isPlaying());
		controller.resume();
		// The engine is stopped again after resume, as in launch(), so game time still moves only
		// through pass().
		engine.stop();
		assertTrue(sounds().theme_music.isPlaying());
	}
}
