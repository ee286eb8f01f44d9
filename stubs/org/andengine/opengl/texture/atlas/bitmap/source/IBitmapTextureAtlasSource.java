// Part of the engine's stand-in (stubs/, see README): a source of an atlas's bitmap.
package org.andengine.opengl.texture.atlas.bitmap.source;

public interface IBitmapTextureAtlasSource
{
}
