// Part of the engine's stand-in (stubs/, see README): logs.
package org.andengine.util.debug;

import android.util.Log;

public class Debug
{
	public static void e(final Throwable pThrowable)
	{
		Log.e("AndEngine", "", pThrowable);
	}
}
