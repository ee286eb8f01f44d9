// Part of the engine's stand-in (stubs/, see README): a camera whose centre can be kept inside bounds.
package org.andengine.engine.camera;

public class BoundCamera extends Camera
{
	private float mBoundsXMin;
	private float mBoundsYMin;
	private float mBoundsXMax;
	private float mBoundsYMax;
	private boolean mBoundsEnabled;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public void setBounds(final float pBoundsXMin, final float pBoundsYMin, final float pBoundsXMax, final float pBoundsYMax)
	{
		mBoundsXMin = pBoundsXMin;
		mBoundsYMin = pBoundsYMin;
		mBoundsXMax = pBoundsXMax;
		mBoundsYMax = pBoundsYMax;
	}

	public void setBoundsEnabled(final boolean pBoundsEnabled)
	{
		mBoundsEnabled = pBoundsEnabled;
	}

	@Override
	public void setCenter(final float pCenterX, final float pCenterY)
	{
		if (!mBoundsEnabled)
		{
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		final float halfWidth = getWidth() * 0.5f;
		final float halfHeight = getHeight() * 0.5f;
		// Bounds narrower than the camera give max minus half width here; AndEngine's BoundCamera
		// centres on them.
		super.setCenter(Math.min(Math.max(pCenterX, mBoundsXMin + halfWidth), mBoundsXMax - halfWidth), Math.min(Math.max(pCenterY, mBoundsYMin + halfHeight), mBoundsYMax - halfHeight));
	}
}
