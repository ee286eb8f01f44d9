// Part of the engine's stand-in (stubs/, see README): a coloured rectangle; nothing is drawn.
package org.andengine.entity.primitive;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Rectangle extends Entity
{
	public Rectangle(final float pX, final float pY, final float pWidth, final float pHeight, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pWidth, pHeight);
	}

	public void setHeight(final float pHeight)
	{
		mHeight = pHeight;
	}
}
