// Stand-in for AndEngine (not served here): changes nothing; just takes its time (used in sequences).
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null);
	}

	@Override
	protected float step(float pSeconds, IEntity pItem) {
		return advanceTime(pSeconds);
	}
}
