// Part of the engine's stand-in (stubs/, see README): a named property of a map's object or object group.
package org.andengine.extension.tmx;

public class TMXProperty
{
	private final String mName;
	private final String mValue;

	public TMXProperty(final String pName, final String pValue)
	{
		mName = pName;
		mValue = pValue;
	}

	public String getName()
	{
		return mName;
	}

	public String getValue()
	{
		return mValue;
	}
}
