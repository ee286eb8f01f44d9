// Part of the engine's stand-in (stubs/, see README): a camera over a rectangle of the scene, with its HUD.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

public class Camera
{
	private float mXMin;
	private float mYMin;
	private final float mWidth;
	private final float mHeight;
	private HUD mHUD;
	private Entity mChaseEntity;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin()
	{
		return mXMin;
	}

	public float getYMin()
	{
		return mYMin;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public float getCenterX()
	{
		return mXMin + mWidth * 0.5f;
	}

	public float getCenterY()
	{
		return mYMin + mHeight * 0.5f;
	}

	public void setCenter(final float pCenterX, final float pCenterY)
	{
		mXMin = pCenterX - mWidth * 0.5f;
		mYMin = pCenterY - mHeight * 0.5f;
	}

	public HUD getHUD()
	{
		return mHUD;
	}

	public void setHUD(final HUD pHUD)
	{
		mHUD = pHUD;
	}

	public void setChaseEntity(final Entity pChaseEntity)
	{
		mChaseEntity = pChaseEntity;
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		if (mChaseEntity != null)
		{
			// This uses the entity's position in its parent's space, whereas AndEngine's camera
			// centres on the entity's scene centre coordinates.
			setCenter(mChaseEntity.getX(), mChaseEntity.getY());
		}
	}
}
