// Part of the engine's stand-in (stubs/, see README): the screen orientation (the manifest sets it).
package org.andengine.engine.options;

public enum ScreenOrientation
{
	PORTRAIT_FIXED
}
