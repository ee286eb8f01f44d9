// Part of the engine's stand-in (stubs/, see README): a touch at a point in scene coordinates.
package org.andengine.input.touch;

import android.view.MotionEvent;

public class TouchEvent
{
	private final int mAction;
	private final float mX;
	private final float mY;

	public TouchEvent(final int pAction, final float pX, final float pY)
	{
		mAction = pAction;
		mX = pX;
		mY = pY;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public boolean isActionDown()
	{
		return mAction == MotionEvent.ACTION_DOWN;
	}

	public boolean isActionUp()
	{
		return mAction == MotionEvent.ACTION_UP;
	}
}
