package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.Background;

/**
 * A background whose entities shift against the parallax value, each by its own factors.
 */
public class ParallaxBackground2d extends Background
{
	/**
	 * Shapes move in attach order, each from the position it had when wrapped.
	 */
	private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

	public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue)
	{
		super(pRed, pGreen, pBlue);
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity)
	{
		mParallaxEntities.add(pParallaxEntity);
	}

	public void setParallaxValue(final float pParallaxValueX, final float pParallaxValueY)
	{
		for (final ParallaxBackground2dEntity entity : mParallaxEntities)
		{
			// Example: a shape at x 240 with factor 0.5 and value 100 goes to x 190. A value of 0
			// returns every shape to its base.
			entity.mShape.setPosition(entity.mX - pParallaxValueX * entity.mParallaxFactorX, entity.mY - pParallaxValueY * entity.mParallaxFactorY);
		}
	}

	public static class ParallaxBackground2dEntity
	{
		private final float mParallaxFactorX;
		private final float mParallaxFactorY;
		private final Entity mShape;
		private final float mX;
		private final float mY;

		/**
		 * The flags (repeat along x, repeat along y, skip what is off screen) only steer drawing.
		 */
		public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Entity pShape, final boolean pRepeatX, final boolean pRepeatY, final boolean pShouldCull)
		{
			mParallaxFactorX = pParallaxFactorX;
			mParallaxFactorY = pParallaxFactorY;
			mShape = pShape;
			// Base taken once here; setParallaxValue overwrites later moves of the shape.
			mX = pShape.getX();
			mY = pShape.getY();
		}
	}
}
