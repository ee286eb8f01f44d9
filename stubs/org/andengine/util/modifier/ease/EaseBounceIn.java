// Part of the engine's stand-in (stubs/, see README): eases in with bounces at the start: the bounce-out curve run backwards.
package org.andengine.util.modifier.ease;

public class EaseBounceIn implements IEaseFunction
{
	private static final EaseBounceIn INSTANCE = new EaseBounceIn();

	public static EaseBounceIn getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration)
	{
		return 1 - EaseBounceOut.getValue(1 - pSecondsElapsed / pDuration);
	}
}
