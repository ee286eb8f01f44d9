// Part of the engine's stand-in (stubs/, see README): a font made from a typeface; nothing is drawn.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font
{
	private final Typeface mTypeface;

	public Font(final Typeface pTypeface)
	{
		mTypeface = pTypeface;
	}

	public Typeface getTypeface()
	{
		return mTypeface;
	}

	public void load()
	{
	}
}
