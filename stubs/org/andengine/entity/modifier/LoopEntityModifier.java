// Stand-in for AndEngine (not served here): repeats its modifier endlessly, carrying leftover time into the next round.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	private final IEntityModifier mModifier;

	public LoopEntityModifier(IEntityModifier pModifier) {
		super(Float.POSITIVE_INFINITY, null);
		mModifier = pModifier;
	}

	@Override
	protected float step(float pSeconds, IEntity pItem) {
		float used = 0;
		while (true) {
			used += mModifier.onUpdate(pSeconds - used, pItem);
			if (!mModifier.isFinished()) {
				break;
			}
			mModifier.reset();
			if (used >= pSeconds || mModifier.getDuration() <= 0) {
				break; // time used up (a round taking no time would repeat forever)
			}
		}
		mSecondsElapsed += used;
		return pSeconds;
	}

	@Override
	public void reset() {
		super.reset();
		mModifier.reset();
	}
}
