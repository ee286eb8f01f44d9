package com.welnetia.tiledmap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The power bar: a fill rectangle that grows up from the bar's bottom-left corner at (pX, pY).
 */
public class ProgressBarRec extends Entity
{
	private final Rectangle mProgressRectangle;

	public ProgressBarRec(final Camera pCamera, final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY);
		// The rectangle is placed by its centre: x at half the width puts its left edge on the
		// origin. Height 0 means empty.
		mProgressRectangle = new Rectangle(pWidth * 0.5f, 0, pWidth, 0, pVertexBufferObjectManager);
		attachChild(mProgressRectangle);
	}

	/**
	 * The fill becomes pProgress pixels high, from the bottom.
	 */
	public void setProgress(final float pProgress)
	{
		mProgressRectangle.setHeight(pProgress);
		// The centre at half the height keeps the bottom edge at 0. Example: 251 high gives centre
		// 125.5.
		mProgressRectangle.setY(pProgress * 0.5f);
	}

	public void setProgressColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha)
	{
		mProgressRectangle.setColor(pRed, pGreen, pBlue, pAlpha);
	}
}
