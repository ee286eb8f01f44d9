// Part of the engine's stand-in (stubs/, see README): keeps the camera's ratio; the stand-in has no surface.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy
{
	public RatioResolutionPolicy(final float pCameraWidth, final float pCameraHeight)
	{
	}
}
