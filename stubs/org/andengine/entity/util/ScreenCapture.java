// Stand-in for AndEngine (not served here): writes a plain opaque PNG of the captured size (nothing is rendered here).
package org.andengine.entity.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.FileOutputStream;

import org.andengine.entity.Entity;

/** Like the engine's draw-pass capture, the file is written on this entity's next update, so attach it first. */
public class ScreenCapture extends Entity {
	private volatile Runnable mPendingCapture;

	public void capture(final int pX, final int pY, final int pWidth, final int pHeight, final String pFilePath,
			final IScreenCaptureCallback pCallback) {
		mPendingCapture = () -> {
			try (FileOutputStream out = new FileOutputStream(pFilePath)) {
				Bitmap bitmap = Bitmap.createBitmap(pWidth, pHeight, Bitmap.Config.ARGB_8888);
				bitmap.eraseColor(Color.rgb(250, 214, 165));
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
				bitmap.recycle();
			} catch (Exception e) {
				pCallback.onScreenCaptureFailed(pFilePath, e);
				return;
			}
			pCallback.onScreenCaptured(pFilePath);
		};
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		Runnable capture = mPendingCapture;
		mPendingCapture = null;
		if (capture != null) {
			capture.run();
		}
		super.onUpdate(pSecondsElapsed);
	}

	public interface IScreenCaptureCallback {
		void onScreenCaptured(String pFilePath);

		void onScreenCaptureFailed(String pFilePath, Exception pException);
	}
}
