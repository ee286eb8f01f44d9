/*
 * A plain Sprite subclass with no behaviour of its own; the distinct type lets the tests'
 * fragments() pick planets and fragments out of a scene's children.
 */
package com.welnetia.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A planet, or a fragment of one.
 */
public class board extends Sprite
{
	public board(final float pX, final float pY, final ITextureRegion pTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
	}
}
