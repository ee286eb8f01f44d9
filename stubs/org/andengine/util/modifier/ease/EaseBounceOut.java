// Part of the engine's stand-in (stubs/, see README): eases out with bounces at the end.
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction
{
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance()
	{
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration)
	{
		return getValue(pSecondsElapsed / pDuration);
	}

	/** Four parabolas of falling height: 1/2.75 of the time to the first landing, then three smaller bounces. */
	public static float getValue(final float pPercentage)
	{
		if (pPercentage < 1 / 2.75f)
		{
			return 7.5625f * pPercentage * pPercentage;
		}
		final float t;
		final float top;
		if (pPercentage < 2 / 2.75f)
		{
			t = pPercentage - 1.5f / 2.75f;
			top = 0.75f;
		}
		else if (pPercentage < 2.5f / 2.75f)
		{
			t = pPercentage - 2.25f / 2.75f;
			top = 0.9375f;
		}
		else
		{
			t = pPercentage - 2.625f / 2.75f;
			top = 0.984375f;
		}
		return 7.5625f * t * t + top;
	}
}
