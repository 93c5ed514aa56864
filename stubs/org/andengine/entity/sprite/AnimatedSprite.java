// Stand-in for AndEngine (not served here): a sprite showing one tile of a tiled region, stepping through frames in time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Extends Sprite here, while AndEngine's AnimatedSprite extends TiledSprite; the current tile
 * index is only kept, never drawn.
 */
public class AnimatedSprite extends Sprite {
	private final TiledTextureRegion mTiledTextureRegion;
	private volatile int mCurrentTileIndex;
	private long[] mFrameDurations; // milliseconds
	private int[] mFrames;
	private boolean mLoop, mAnimationRunning;
	private double mAnimationMillis;

	public AnimatedSprite(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
		mTiledTextureRegion = pTiledTextureRegion;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	private void checkTile(int pTileIndex) {
		if (pTileIndex < 0 || pTileIndex >= mTiledTextureRegion.getTileCount()) {
			throw new IndexOutOfBoundsException("Tile " + pTileIndex + " of " + mTiledTextureRegion.getTileCount());
		}
	}

	/** Shows the frames in turn, each for its duration (ms), looping. */
	public void animate(long[] pFrameDurations, int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	/** Like animate(durations, frames), but without looping it stops on the last frame. */
	public synchronized void animate(long[] pFrameDurations, int[] pFrames, boolean pLoop) {
		if (pFrames.length == 0 || pFrameDurations.length != pFrames.length) {
			throw new IllegalArgumentException("Need one duration per frame and at least one frame.");
		}
		for (int frame : pFrames) {
			checkTile(frame);
		}
		mFrameDurations = pFrameDurations.clone();
		mFrames = pFrames.clone();
		mLoop = pLoop;
		mAnimationMillis = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = mFrames[0];
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		synchronized (this) {
			if (mAnimationRunning) {
				stepAnimation(pSecondsElapsed * 1000.0);
			}
		}
		super.onUpdate(pSecondsElapsed);
	}

	private void stepAnimation(double pMillis) {
		long total = 0;
		for (long duration : mFrameDurations) {
			total += duration;
		}
		mAnimationMillis += pMillis;
		double time = mAnimationMillis;
		if (total <= 0 || (!mLoop && time >= total)) {
			mAnimationRunning = mLoop;
			mCurrentTileIndex = mFrames[mFrames.length - 1];
			return;
		}
		time %= total;
		mAnimationMillis = time;
		for (int i = 0; i < mFrames.length; i++) {
			time -= mFrameDurations[i];
			if (time < 0) {
				mCurrentTileIndex = mFrames[i];
				return;
			}
		}
	}
}
