// Part of the engine's stand-in (stubs/, see README): a region of the given size.
package org.andengine.opengl.texture.region;

public class TextureRegion implements ITiledTextureRegion
{
	private final float mWidth;
	private final float mHeight;

	public TextureRegion(final float pWidth, final float pHeight)
	{
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public float getWidth()
	{
		return mWidth;
	}

	@Override
	public float getHeight()
	{
		return mHeight;
	}
}
