// Part of the engine's stand-in (stubs/, see README): a tile layer, an entity of the map's pixel size covering the map; its tiles are not drawn.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

public class TMXLayer extends Entity
{
	public TMXLayer(final float pWidth, final float pHeight)
	{
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
