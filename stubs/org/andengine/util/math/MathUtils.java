// Part of the engine's stand-in (stubs/, see README): random numbers in a range.
package org.andengine.util.math;

import java.util.Random;

public class MathUtils
{
	public static final Random RANDOM = new Random();

	public static float random(final float pMin, final float pMax)
	{
		return pMin + RANDOM.nextFloat() * (pMax - pMin);
	}

	/** From pMin to pMax, both included. */
	public static int random(final int pMin, final int pMax)
	{
		return pMin + RANDOM.nextInt(pMax - pMin + 1);
	}
}
