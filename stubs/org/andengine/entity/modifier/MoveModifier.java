// Part of the engine's stand-in (stubs/, see README): moves an entity over its duration along the ease function, then sets the exact end values.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveModifier implements IEntityModifier
{
	private final float mDuration;
	private final float mFromX;
	private final float mToX;
	protected final float mFromY;
	protected final float mToY;
	private final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed = -1;

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY, final IEaseFunction pEaseFunction)
	{
		this(pDuration, pFromX, pFromY, pToX, pToY, null, pEaseFunction);
	}

	public MoveModifier(final float pDuration, final float pFromX, final float pFromY, final float pToX, final float pToY, final IEntityModifierListener pListener, final IEaseFunction pEaseFunction)
	{
		mDuration = pDuration;
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
		mListener = pListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public boolean onUpdate(final float pSecondsElapsed, final Entity pEntity)
	{
		if (mSecondsElapsed < 0)
		{
			mSecondsElapsed = 0;
			if (mListener != null)
			{
				mListener.onModifierStarted(this, pEntity);
			}
		}
		mSecondsElapsed += pSecondsElapsed;
		// Once finished, every later call reports finished and calls the listener's finish again,
		// whereas AndEngine's duration modifiers notify their listener once and then do nothing.
		final boolean finished = mSecondsElapsed >= mDuration;
		onSetValues(pEntity, finished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		if (finished && mListener != null)
		{
			mListener.onModifierFinished(this, pEntity);
		}
		return finished;
	}

	protected void onSetValues(final Entity pEntity, final float pPercentage)
	{
		pEntity.setPosition(mFromX + (mToX - mFromX) * pPercentage, mFromY + (mToY - mFromY) * pPercentage);
	}
}
