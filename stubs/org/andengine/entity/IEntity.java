// Part of the engine's stand-in (stubs/, see README): the type of an entity that modifiers and their listeners are given.
package org.andengine.entity;

public interface IEntity
{
}
