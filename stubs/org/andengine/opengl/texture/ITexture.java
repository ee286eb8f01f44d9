// Part of the engine's stand-in (stubs/, see README): a texture.
package org.andengine.opengl.texture;

public interface ITexture
{
	void load();

	void unload();
}
