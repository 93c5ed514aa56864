// Stand-in for AndEngine (not served here): moves one value of the entity from a start to an end value over its duration.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {
	private final float mFrom, mTo;
	private final IEaseFunction mEaseFunction;

	protected SingleValueSpanEntityModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener,
			IEaseFunction pEaseFunction) {
		super(pDuration, pListener);
		mFrom = pFrom;
		mTo = pTo;
		mEaseFunction = pEaseFunction == null ? IEaseFunction.LINEAR : pEaseFunction;
	}

	protected abstract void apply(IEntity pItem, float pValue);

	@Override
	protected void onStarted(IEntity pItem) {
		apply(pItem, mFrom);
	}

	@Override
	protected float step(float pSeconds, IEntity pItem) {
		float used = advanceTime(pSeconds);
		apply(pItem, isDone() ? mTo : mFrom + (mTo - mFrom) * mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}
}
