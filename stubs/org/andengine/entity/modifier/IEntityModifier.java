// Part of the engine's stand-in (stubs/, see README): a modifier of an entity, and its listener.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity>
{
	/** Moves the entity on by the time passed; true once finished. */
	boolean onUpdate(float pSecondsElapsed, Entity pEntity);

	public interface IEntityModifierListener
	{
		void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem);

		void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem);
	}
}
