// Part of the engine's stand-in (stubs/, see README): music that keeps its state and makes no sound.
package org.andengine.audio.music;

public class Music
{
	private boolean mPlaying;
	private boolean mPaused;
	private boolean mLooping;
	private float mVolume = 1;

	public void play()
	{
		mPlaying = true;
		mPaused = false;
	}

	public void pause()
	{
		mPaused = mPlaying;
		mPlaying = false;
	}

	public void resume()
	{
		if (mPaused)
		{
			play();
		}
	}

	public boolean isPlaying()
	{
		return mPlaying;
	}

	public void setLooping(final boolean pLooping)
	{
		mLooping = pLooping;
	}

	public float getVolume()
	{
		return mVolume;
	}

	public void setVolume(final float pVolume)
	{
		mVolume = pVolume;
	}
}
