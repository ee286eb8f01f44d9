// Part of the engine's stand-in (stubs/, see README): an object group with its properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup
{
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties = new ArrayList<TMXProperty>();
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	public ArrayList<TMXProperty> getTMXObjectGroupProperties()
	{
		return mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects()
	{
		return mTMXObjects;
	}
}
