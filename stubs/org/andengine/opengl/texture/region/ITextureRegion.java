// Part of the engine's stand-in (stubs/, see README): a region of an atlas, with its image's size.
package org.andengine.opengl.texture.region;

public interface ITextureRegion
{
	float getWidth();

	float getHeight();
}
