// Part of the engine's stand-in (stubs/, see README): a map that could not be loaded.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception
{
	public TMXLoadException(final Throwable pThrowable)
	{
		super(pThrowable);
	}
}
