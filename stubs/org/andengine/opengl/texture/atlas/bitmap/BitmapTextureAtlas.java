// Part of the engine's stand-in (stubs/, see README): an atlas that records whether it is loaded.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture
{
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight, final TextureOptions pTextureOptions)
	{
	}

	public boolean isLoadedToHardware()
	{
		return mLoadedToHardware;
	}

	@Override
	public void load()
	{
		// Flips at once, not after a GL upload as in the engine.
		mLoadedToHardware = true;
	}

	@Override
	public void unload()
	{
		mLoadedToHardware = false;
	}
}
