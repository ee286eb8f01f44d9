// Part of the engine's stand-in (stubs/, see README): a sound that keeps its volume and rate and makes no sound.
package org.andengine.audio.sound;

public class Sound
{
	private float mVolume = 1;
	private float mRate = 1;

	public void play()
	{
	}

	public float getVolume()
	{
		return mVolume;
	}

	public void setVolume(final float pVolume)
	{
		mVolume = pVolume;
	}

	public float getRate()
	{
		return mRate;
	}

	public void setRate(final float pRate)
	{
		mRate = pRate;
	}
}
