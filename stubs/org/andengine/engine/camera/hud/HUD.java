// Part of the engine's stand-in (stubs/, see README): the camera's heads-up display, a scene drawn over the scene.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene
{
}
