// Part of the engine's stand-in (stubs/, see README): the engine's font manager.
package org.andengine.opengl.font;

public class FontManager
{
}
