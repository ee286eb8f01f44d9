// Part of the engine's stand-in (stubs/, see README): moves an entity's y only, evenly.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveYModifier extends MoveModifier
{
	public MoveYModifier(final float pDuration, final float pFromY, final float pToY)
	{
		this(pDuration, pFromY, pToY, null);
	}

	public MoveYModifier(final float pDuration, final float pFromY, final float pToY, final IEntityModifierListener pListener)
	{
		super(pDuration, 0, pFromY, 0, pToY, pListener, IEaseFunction.DEFAULT);
	}

	@Override
	protected void onSetValues(final Entity pEntity, final float pPercentage)
	{
		pEntity.setY(mFromY + (mToY - mFromY) * pPercentage);
	}
}
