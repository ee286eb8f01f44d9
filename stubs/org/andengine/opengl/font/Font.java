// Part of the engine's stand-in (stubs/, see README): a font; nothing is drawn.
package org.andengine.opengl.font;

public class Font
{
	public void load()
	{
	}
}
