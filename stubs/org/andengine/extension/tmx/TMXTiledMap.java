// Part of the engine's stand-in (stubs/, see README): a loaded map: its tile layers and object groups.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXTiledMap
{
	private final ArrayList<TMXLayer> mTMXLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mTMXObjectGroups = new ArrayList<TMXObjectGroup>();

	public ArrayList<TMXLayer> getTMXLayers()
	{
		return mTMXLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups()
	{
		return mTMXObjectGroups;
	}
}
