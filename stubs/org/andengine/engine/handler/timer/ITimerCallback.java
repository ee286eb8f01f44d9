// Part of the engine's stand-in (stubs/, see README): what a TimerHandler calls.
package org.andengine.engine.handler.timer;

public interface ITimerCallback
{
	void onTimePassed(TimerHandler pTimerHandler);
}
