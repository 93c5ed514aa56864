/*
 * Gives each test a fresh game and full control of its clock. The engine is stopped at launch, and
 * pass() advances it in 1/60 s steps, draining the main looper after each step. Touches go to the
 * render view unscaled, each followed by a short pass. The to...() helpers chain one another, so a
 * test reaches the stage it needs in the order a player would.
 */
package com.fensaria.ice.cream.maker.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.fensaria.ice.cream.maker.Game;
import com.fensaria.ice.cream.maker.R;
import com.fensaria.ice.cream.maker.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the game as Robolectric's host does and plays it with touches, keys and time. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port")
public abstract class GameHarness {
	ActivityController<Game> controller;
	Game game;
	Engine engine;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
		engine = game.getEngine();
		// The tests let the game's time pass themselves, 60 steps a second.
		engine.stop();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	void pass(float seconds) {
		// The step count is rounded, so pass(4.1f) runs 246 updates and pass(0.05f) runs 3, each
		// worth 16666666 ns.
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			engine.onUpdate(1000000000L / 60);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		game.findViewById(R.id.xmllayoutRenderSurfaceView).dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		// Each event costs 0.05 s of game time, so a drag's 22 events take 1.1 s.
		pass(0.05f);
	}

	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 20; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
	}

	void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// 0.5 s is long enough for a 0.4 s dialog entrance such as MenuScene's to finish.
		pass(0.5f);
	}

	Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	int soundInfo() {
		return game.getSharedPreferences().getInt("soundInfo", 0);
	}

	// The way through the game, one step at a time, as a player goes.
	void toMenu() {
		// 4.1 s carries the game past the splash, which JobsTest shows is still up at 3.5 s.
		pass(4.1f);
	}

	void toCutting() {
		toMenu();
		// (240,430) lies inside MenuScene's play button, which spans 140..340 by 380..480.
		tap(240, 430);
	}

	void cutTwice() {
		tap(300, 300);
		// A second cut is refused until the first cut's timer ends, and RulesTest shows that a tap
		// after 0.5 s does nothing.
		pass(1.2f);
		tap(300, 400);
	}

	void toBlender() {
		toCutting();
		cutTwice();
		tap(414, 414);
	}

	void toMixing() {
		toBlender();
		tap(240, 430);
		// Blending runs for 5 s before the arrow at (414,414) appears.
		pass(5.2f);
		tap(414, 414);
	}

	// Cream, salt, juice and milk: each slides in 2.3 s after the last pour ends, then pours on a tap.
	void pourIngredients() {
		pass(2.5f);
		tap(248, 189);
		pass(6.5f);
		tap(216, 187);
		pass(6.5f);
		tap(268, 223);
		pass(6.5f);
		tap(330, 258);
		pass(6.5f);
	}

	void dropEggAndStir() {
		drag(250, 178, 250, 440);
		pass(2.5f);
		drag(321, 165, 250, 440);
		pass(4.2f);
		drag(250, 440, 260, 450);
		pass(4.2f);
	}

	void toPouring() {
		toMixing();
		pourIngredients();
		dropEggAndStir();
		tap(414, 414);
	}

	void toBaking() {
		toPouring();
		pass(1.5f);
		drag(367, 211, 367, 560);
		pass(3.2f);
		tap(414, 414);
	}

	void toDecorating() {
		toBaking();
		pass(4.1f);
		tap(414, 414);
		pass(4.1f);
	}

	void pickItem(int category, int item) {
		// The category is chosen before the item, as a player would, both by position with no
		// child view, and then 3 update steps let the placement take effect.
		game.mListView3.performItemClick(null, category, category);
		game.igrid_1.performItemClick(null, item, item);
		pass(0.05f);
	}
}
