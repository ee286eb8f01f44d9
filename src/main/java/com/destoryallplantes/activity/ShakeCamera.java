package com.destoryallplantes.activity;

import org.andengine.engine.camera.BoundCamera;

/**
 * The game's camera, kept inside the bounds the scene sets.
 */
public class ShakeCamera extends BoundCamera
{
	/**
	 * The camera spans width by height from the origin.
	 */
	public ShakeCamera(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		super(pX, pY, pWidth, pHeight);
	}
}
