// Part of the engine's stand-in (stubs/, see README): the type of a modifier that listeners are given.
package org.andengine.util.modifier;

public interface IModifier<T>
{
}
