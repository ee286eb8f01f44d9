// Part of the engine's stand-in (stubs/, see README): something updated every frame.
package org.andengine.engine.handler;

public interface IUpdateHandler
{
	void onUpdate(float pSecondsElapsed);

	void reset();
}
