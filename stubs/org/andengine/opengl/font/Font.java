// Part of the engine's stand-in (stubs/, see README): a font that loads and unloads its texture; nothing is drawn.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font
{
	private final ITexture mTexture;

	public Font(final ITexture pTexture)
	{
		mTexture = pTexture;
	}

	public void load()
	{
		mTexture.load();
	}

	public void unload()
	{
		mTexture.unload();
	}
}
