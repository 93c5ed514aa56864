// Stand-in for AndEngine (not served here): runs its modifiers side by side; finishes with the longest.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty list here gives duration 0 and finishes on the first update; AndEngine throws
	 * IllegalArgumentException instead.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(longestDuration(pModifiers), null);
		mModifiers = pModifiers;
	}

	private static float longestDuration(IEntityModifier[] pModifiers) {
		float longest = 0;
		for (IEntityModifier modifier : pModifiers) {
			longest = Math.max(longest, modifier.getDuration());
		}
		return longest;
	}

	@Override
	protected float step(float pSeconds, IEntity pItem) {
		float used = 0;
		for (IEntityModifier modifier : mModifiers) {
			used = Math.max(used, modifier.onUpdate(pSeconds, pItem));
		}
		mSecondsElapsed += used;
		return used;
	}

	@Override
	protected boolean isDone() {
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
