// Part of the engine's stand-in (stubs/, see README): how the surface is sized; the stand-in has no surface.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy
{
}
