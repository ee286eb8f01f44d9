// Part of the engine's stand-in (stubs/, see README): packs an atlas's regions, and its failure.
package org.andengine.opengl.texture.atlas.buildable.builder;

public interface ITextureAtlasBuilder<S, T>
{
	public static class TextureAtlasBuilderException extends Exception
	{
	}
}
