// Stand-in for AndEngine (not served here): base of the entity modifiers; tells the listener when it starts and finishes.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected float mSecondsElapsed;
	private final IEntityModifierListener mListener;
	private boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener) {
		mDuration = pDuration;
		mListener = pListener;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
			if (mListener != null) {
				mListener.onModifierStarted(this, pItem);
			}
		}
		float used = step(pSecondsElapsed, pItem);
		if (isDone()) {
			mFinished = true;
			if (mListener != null) {
				mListener.onModifierFinished(this, pItem);
			}
		}
		return used;
	}

	/** Called once, on the first update. */
	protected void onStarted(IEntity pItem) {
	}

	/** Advances by up to pSeconds and returns the seconds used. */
	protected abstract float step(float pSeconds, IEntity pItem);

	protected boolean isDone() {
		return mSecondsElapsed >= mDuration;
	}

	/** Adds up to pSeconds to the elapsed time, ending exactly on the duration; returns the seconds used. */
	protected float advanceTime(float pSeconds) {
		float left = mDuration - mSecondsElapsed;
		if (pSeconds >= left) {
			mSecondsElapsed = mDuration;
			return left;
		}
		mSecondsElapsed += pSeconds;
		return pSeconds;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
		mSecondsElapsed = 0;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	public float getSecondsElapsed() {
		return mSecondsElapsed;
	}
}
