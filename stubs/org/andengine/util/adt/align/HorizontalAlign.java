// Part of the engine's stand-in (stubs/, see README): a text's alignment.
package org.andengine.util.adt.align;

public enum HorizontalAlign
{
	LEFT, CENTER
}
