// Part of the engine's stand-in (stubs/, see README): the engine's texture manager.
package org.andengine.opengl.texture;

public class TextureManager
{
}
