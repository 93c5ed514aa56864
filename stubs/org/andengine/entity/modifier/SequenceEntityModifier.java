// Stand-in for AndEngine (not served here): runs its modifiers one after the other, passing on leftover time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mCurrent;

	/**
	 * Accepts an empty list (isDone is then true at once); AndEngine's sequence modifier throws
	 * IllegalArgumentException on one.
	 */
	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(totalDuration(pModifiers), null);
		mModifiers = pModifiers;
	}

	private static float totalDuration(IEntityModifier[] pModifiers) {
		float total = 0;
		for (IEntityModifier modifier : pModifiers) {
			total += modifier.getDuration();
		}
		return total;
	}

	@Override
	protected float step(float pSeconds, IEntity pItem) {
		float used = 0;
		while (mCurrent < mModifiers.length) {
			IEntityModifier modifier = mModifiers[mCurrent];
			used += modifier.onUpdate(pSeconds - used, pItem);
			if (!modifier.isFinished()) {
				break;
			}
			mCurrent++;
		}
		mSecondsElapsed += used;
		return used;
	}

	@Override
	protected boolean isDone() {
		return mCurrent >= mModifiers.length;
	}

	@Override
	public void reset() {
		super.reset();
		mCurrent = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
