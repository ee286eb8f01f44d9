// Part of the engine's stand-in (stubs/, see README): a region split into tiles; its size is one tile's.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion
{
}
