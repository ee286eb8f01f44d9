/*
 * Implements Box2D's ContactListener with all four callbacks empty, so the listener adds no game
 * logic to any contact.
 */
package com.welnetia.scene;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.destoryallplantes.activity.GameActivity;

/**
 * The game scene's contact listener. Contacts need no response: Box2D resolves them itself.
 */
public class WorldContact implements ContactListener
{
	public WorldContact(final GameActivity pActivity)
	{
	}

	/**
	 * Box2D calls beginContact when two fixtures start touching and endContact when they stop.
	 */
	@Override
	public void beginContact(final Contact pContact)
	{
	}

	@Override
	public void endContact(final Contact pContact)
	{
	}

	/**
	 * preSolve runs before the solver handles a contact and postSolve after it, with the impulses
	 * applied.
	 */
	@Override
	public void preSolve(final Contact pContact, final Manifold pOldManifold)
	{
	}

	@Override
	public void postSolve(final Contact pContact, final ContactImpulse pImpulse)
	{
	}
}
