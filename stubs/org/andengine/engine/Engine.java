// Stand-in for AndEngine (not served here): holds the scene and camera and runs the update loop (no renderer).
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class Engine {
	private static final long STEP_MILLIS = 16; // about 60 updates a second

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final Queue<Runnable> mUpdateThreadRunnables = new ConcurrentLinkedQueue<Runnable>();
	private final Queue<TouchEvent> mTouchEvents = new ConcurrentLinkedQueue<TouchEvent>();
	private final Object mThreadLock = new Object();
	private volatile Thread mUpdateThread;
	private volatile Scene mScene;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	/** Starts the update thread; does nothing when it already runs. */
	public void start() {
		synchronized (mThreadLock) {
			if (mUpdateThread != null) {
				return;
			}
			Thread thread = new Thread(this::runUpdateThread, "UpdateThread");
			thread.setDaemon(true);
			mUpdateThread = thread;
			thread.start();
		}
	}

	/** Ends the update thread and waits for it, so no update runs after this returns. */
	public void stop() {
		Thread thread;
		synchronized (mThreadLock) {
			thread = mUpdateThread;
			mUpdateThread = null;
		}
		if (thread != null && thread != Thread.currentThread()) {
			boolean interrupted = false;
			while (thread.isAlive()) {
				try {
					thread.join();
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void runUpdateThread() {
		Thread self = Thread.currentThread();
		long last = System.nanoTime();
		while (mUpdateThread == self) {
			try {
				Thread.sleep(STEP_MILLIS);
			} catch (InterruptedException e) {
				return;
			}
			if (mUpdateThread != self) {
				return;
			}
			long now = System.nanoTime();
			try {
				onUpdate(now - last);
			} catch (RuntimeException e) {
				Debug.e(e);
			}
			last = now;
		}
	}

	/**
	 * One step of game time: runs the queued runnables, delivers the queued touches (HUD first,
	 * then the scene), then updates the scene and the camera's HUD.
	 */
	public synchronized void onUpdate(long pNanosecondsElapsed) {
		float seconds = pNanosecondsElapsed / 1e9f;
		Runnable runnable;
		while ((runnable = mUpdateThreadRunnables.poll()) != null) {
			runnable.run();
		}
		TouchEvent touchEvent;
		while ((touchEvent = mTouchEvents.poll()) != null) {
			HUD hud = mCamera.getHUD();
			boolean handled = hud != null && !hud.getTouchAreas().isEmpty() && hud.onSceneTouchEvent(touchEvent);
			Scene scene = mScene;
			if (!handled && scene != null) {
				scene.onSceneTouchEvent(touchEvent);
			}
		}
		Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(seconds);
		}
		HUD hud = mCamera.getHUD();
		if (hud != null) {
			hud.onUpdate(seconds);
		}
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * Turns a view's MotionEvent into a TouchEvent in camera coordinates (the camera never moves
	 * here, so these are also scene coordinates) and queues it for the next update.
	 */
	public boolean onTouch(View pView, MotionEvent pEvent) {
		int action = pEvent.getActionMasked();
		if (action > MotionEvent.ACTION_CANCEL) {
			return false; // second pointers are not handled
		}
		float scaleX = pView.getWidth() > 0 ? mCamera.getWidth() / pView.getWidth() : 1;
		float scaleY = pView.getHeight() > 0 ? mCamera.getHeight() / pView.getHeight() : 1;
		mTouchEvents.add(new TouchEvent(action, pEvent.getX() * scaleX, pEvent.getY() * scaleY));
		return true;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}
}
