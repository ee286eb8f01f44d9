// Part of the engine's stand-in (stubs/, see README): a scene's background; nothing is drawn.
package org.andengine.entity.scene.background;

public class Background
{
	public Background(final float pRed, final float pGreen, final float pBlue)
	{
	}
}
