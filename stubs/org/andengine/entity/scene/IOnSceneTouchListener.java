// Part of the engine's stand-in (stubs/, see README): told of a touch that no touch area took.
package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

public interface IOnSceneTouchListener
{
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
