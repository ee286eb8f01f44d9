// Part of the engine's stand-in (stubs/, see README): audio options; the stand-in plays nothing, so they change nothing.
package org.andengine.engine.options;

public class AudioOptions
{
	public AudioOptions setNeedsMusic(final boolean pNeedsMusic)
	{
		return this;
	}

	public AudioOptions setNeedsSound(final boolean pNeedsSound)
	{
		return this;
	}
}
