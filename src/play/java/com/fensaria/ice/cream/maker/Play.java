/*
 * Runs the game as an interactive session: main() starts the single JUnit test, which builds the
 * activity and reads commands from standard input until input ends or quit is given. run() turns
 * each command into touches, key presses, list clicks, lifecycle steps or waits. Then 0.3 s of
 * real time passes and report() prints the current scene and whatever is new since the last
 * report. The toasts and logs counters and the bitten line carry that state from one command to
 * the next.
 */
package com.fensaria.ice.cream.maker;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.fensaria.ice.cream.maker.manager.SceneManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The game's host here: Robolectric builds the Game activity, its engine runs in real time, and
 * the commands typed on standard input reach it as Android would deliver them (see README.md).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-port")
public class Play {

	/**
	 * The exit code is 0 only when the test finishes without failure, so an exception from a bad
	 * command ends the process with 1.
	 */
	public static void main(String[] args) {
		System.exit(new JUnitCore().run(Play.class).wasSuccessful() ? 0 : 1);
	}

	private ActivityController<Game> controller;
	private Game game;
	private View surface;
	private int toasts, logs;
	private String bitten;

	@Test
	public void play() throws Exception {
		// setup() takes the activity through create, start and resume, and window focus is then
		// given explicitly.
		controller = Robolectric.buildActivity(Game.class).setup().windowFocusChanged(true);
		game = controller.get();
		surface = game.findViewById(R.id.xmllayoutRenderSurfaceView);
		report("start");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			// A blank line splits to a single empty word, so it is skipped along with lines
			// starting with #.
			if (w[0].isEmpty() || w[0].startsWith("#")) {
				continue;
			}
			if (w[0].equals("quit")) {
				break;
			}
			// Nothing catches a missing or non-numeric argument, so the exception it throws here
			// ends the whole session.
			run(w);
			// Lets the work the command posted to the main looper run before report() reads the
			// state.
			waitFor(0.3f);
			report(line.trim());
		}
		// The lifecycle is unwound in order, so the activity's pause, stop and destroy handlers
		// run once input ends.
		controller.pause().stop().destroy();
	}

	private void run(String[] w) throws InterruptedException {
		switch (w[0]) {
		case "tap":
			// tap and drag take camera coordinates, while bite below takes the image view's own
			// pixels.
			touch(surface, MotionEvent.ACTION_DOWN, camX(w[1]), camY(w[2]));
			touch(surface, MotionEvent.ACTION_UP, camX(w[1]), camY(w[2]));
			break;
		case "drag":
			float x1 = camX(w[1]), y1 = camY(w[2]), x2 = camX(w[3]), y2 = camY(w[4]);
			touch(surface, MotionEvent.ACTION_DOWN, x1, y1);
			// The drag moves in twenty even steps 30 ms apart, so from (0,0) to (100,200) the
			// first move lands on (5,10).
			for (int i = 1; i <= 20; i++) {
				touch(surface, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 20, y1 + (y2 - y1) * i / 20);
				waitFor(0.03f);
			}
			touch(surface, MotionEvent.ACTION_UP, x2, y2);
			break;
		case "wait":
			waitFor(Float.parseFloat(w[1]));
			break;
		case "back":
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			break;
		case "list":
			click((AdapterView<?>) game.findViewById(R.id.listButtons), Integer.parseInt(w[1]));
			break;
		case "grid":
			click((AdapterView<?>) game.findViewById(R.id.item_grid), Integer.parseInt(w[1]));
			break;
		case "bite":
			View img = game.findViewById(R.id.imagetoeat);
			if (img.getVisibility() != View.VISIBLE) {
				System.out.println("  the eating image is not shown");
				break;
			}
			float x = Float.parseFloat(w[1]), y = Float.parseFloat(w[2]);
			// The bitmap is read after the touch, so the counts describe the picture after this
			// bite.
			touch(img, MotionEvent.ACTION_DOWN, x, y);
			touch(img, MotionEvent.ACTION_UP, x, y);
			Bitmap picture = ((BitmapDrawable) ((ImageView) img).getDrawable()).getBitmap();
			int width = picture.getWidth(), height = picture.getHeight();
			int[] pixels = new int[width * height];
			picture.getPixels(pixels, 0, width, 0, 0, width, height);
			int eaten = 0;
			for (int pixel : pixels) {
				eaten += Color.alpha(pixel) == 0 ? 1 : 0;
			}
			// Alpha is reported only for a point inside the bitmap, read at index y*width+x, so
			// (240,200) in a picture 480 wide is pixel 200*480+240 = 96240.
			boolean inside = x >= 0 && x < width && y >= 0 && y < height;
			bitten = "  picture: " + (inside ? "alpha " + Color.alpha(pixels[(int) y * width + (int) x]) + " at the bite, " : "")
					+ eaten + " of " + pixels.length + " pixels transparent";
			break;
		case "pause":
			controller.pause();
			break;
		case "resume":
			controller.resume();
			break;
		default:
			// Unknown words also land here, and the line is still reported afterwards.
			System.out.println("  commands: tap X Y, drag X1 Y1 X2 Y2, wait S, back, list N, grid N, bite X Y, pause, resume, quit");
		}
	}

	// Camera coordinates (480x800) to the render view's pixels.
	private float camX(String x) {
		// In a view 960 pixels wide, camera x 240 becomes 480, and before layout the width is 0,
		// so every point maps to 0.
		return Float.parseFloat(x) * surface.getWidth() / 480;
	}

	private float camY(String y) {
		return Float.parseFloat(y) * surface.getHeight() / 800;
	}

	private void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same instant, and the event is recycled once it has
		// been dispatched.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	private void click(AdapterView<?> list, int position) {
		// A hidden view, a missing adapter or a position past the adapter's count only prints a
		// note.
		if (list.getVisibility() != View.VISIBLE || list.getAdapter() == null || position >= list.getAdapter().getCount()) {
			System.out.println("  no such item is shown");
			return;
		}
		// The child is found relative to the first visible position, since the view holds children
		// only for the rows it shows.
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
	}

	// Real time passes while the main looper runs what the game posts to it.
	private void waitFor(float seconds) throws InterruptedException {
		// The do-while idles at least once, so even wait 0 runs the work pending on the main
		// looper.
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		} while (System.currentTimeMillis() < end);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void report(String command) {
		System.out.println("> " + command + "  [scene: " + sceneName() + "]");
		if (bitten != null) {
			System.out.println(bitten);
			bitten = null;
		}
		// Comparing against the running count prints a toast only if one was shown since the last
		// report, and only the latest one if several appeared.
		if (toasts < ShadowToast.shownToastCount()) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
		}
		Intent started;
		// Drains every activity started since the last report, and a chooser's wrapped intent is
		// printed beneath it.
		while ((started = shadowOf(game).getNextStartedActivity()) != null) {
			System.out.println("  started: " + describe(started));
			Intent inner = started.getParcelableExtra(Intent.EXTRA_INTENT);
			if (inner != null) {
				System.out.println("    with: " + describe(inner));
			}
		}
		List<ShadowLog.LogItem> items = ShadowLog.getLogs();
		// logs keeps its place in the shared log list, so each entry is looked at once, and only
		// INFO or higher is printed.
		for (; logs < items.size(); logs++) {
			ShadowLog.LogItem item = items.get(logs);
			if (item.type >= Log.INFO) {
				System.out.println("  log " + item.tag + ": " + item.msg);
			}
		}
	}

	private static String describe(Intent intent) {
		// A missing action, type or extras bundle prints as null.
		return intent.getAction() + " type=" + intent.getType() + " extras=" + intent.getExtras();
	}

	private static String sceneName() {
		Object scene = SceneManager.getInstance().getCurrentScene();
		return scene == null ? "none" : scene.getClass().getSimpleName();
	}
}
