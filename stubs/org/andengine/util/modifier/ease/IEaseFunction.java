// Part of the engine's stand-in (stubs/, see README): how far a modifier has come, from 0 to 1, for the time passed.
package org.andengine.util.modifier.ease;

public interface IEaseFunction
{
	IEaseFunction DEFAULT = (pSecondsElapsed, pDuration) -> pSecondsElapsed / pDuration;

	float getPercentage(float pSecondsElapsed, float pDuration);
}
