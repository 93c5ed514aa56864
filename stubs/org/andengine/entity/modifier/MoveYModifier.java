// Stand-in for AndEngine (not served here): moves the entity's y over time.
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class MoveYModifier extends SingleValueSpanEntityModifier {
	public MoveYModifier(float pDuration, float pFrom, float pTo) {
		super(pDuration, pFrom, pTo, null, null);
	}

	@Override
	protected void apply(IEntity pItem, float pValue) {
		pItem.setY(pValue);
	}
}
