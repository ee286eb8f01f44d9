// Part of the engine's stand-in (stubs/, see README): the entity tree; a position is the centre, in the parent's space, whose origin is the parent's bottom-left corner.
package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity
{
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private float mRotation;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mAlpha = 1;
	private boolean mVisible = true;
	private boolean mIgnoreUpdate;
	private boolean mDisposed;
	private int mZIndex;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity()
	{
		this(0, 0);
	}

	public Entity(final float pX, final float pY)
	{
		this(pX, pY, 0, 0);
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight)
	{
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX()
	{
		return mX;
	}

	public float getY()
	{
		return mY;
	}

	public void setY(final float pY)
	{
		mY = pY;
	}

	public void setPosition(final float pX, final float pY)
	{
		mX = pX;
		mY = pY;
	}

	public float getWidth()
	{
		return mWidth;
	}

	public float getHeight()
	{
		return mHeight;
	}

	public float getScaleX()
	{
		return mScale;
	}

	public void setScale(final float pScale)
	{
		mScale = pScale;
	}

	public float getRotation()
	{
		return mRotation;
	}

	public void setRotation(final float pRotation)
	{
		mRotation = pRotation;
	}

	public float getAlpha()
	{
		return mAlpha;
	}

	public void setAlpha(final float pAlpha)
	{
		mAlpha = pAlpha;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue)
	{
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue, final float pAlpha)
	{
		setColor(pRed, pGreen, pBlue);
		mAlpha = pAlpha;
	}

	public boolean isVisible()
	{
		return mVisible;
	}

	public void setVisible(final boolean pVisible)
	{
		mVisible = pVisible;
	}

	public boolean isIgnoreUpdate()
	{
		return mIgnoreUpdate;
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate)
	{
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public void setZIndex(final int pZIndex)
	{
		// The z index is only stored: children keep their attach order here, while AndEngine's
		// sortChildren orders them by it.
		mZIndex = pZIndex;
	}

	public boolean isDisposed()
	{
		return mDisposed;
	}

	public void dispose()
	{
		mDisposed = true;
	}

	public int getChildCount()
	{
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex)
	{
		return mChildren.get(pIndex);
	}

	public Entity getLastChild()
	{
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	public void attachChild(final Entity pEntity)
	{
		// The entity is reparented without being removed from a previous parent, whereas AndEngine
		// throws IllegalStateException when the entity already has a parent.
		pEntity.mParent = this;
		mChildren.add(pEntity);
		pEntity.onAttached();
	}

	public boolean detachSelf()
	{
		return mParent != null && mParent.detachChild(this);
	}

	private boolean detachChild(final Entity pEntity)
	{
		if (!mChildren.remove(pEntity))
		{
			return false;
		}
		pEntity.mParent = null;
		pEntity.onDetached();
		return true;
	}

	public void detachChildren()
	{
		for (final Entity child : new ArrayList<Entity>(mChildren))
		{
			detachChild(child);
		}
	}

	public void onAttached()
	{
	}

	public void onDetached()
	{
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler)
	{
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers()
	{
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier)
	{
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers()
	{
		mEntityModifiers.clear();
	}

	/** Local coordinates: from this entity's bottom-left corner. */
	public float[] convertSceneCoordinatesToLocalCoordinates(final float pX, final float pY)
	{
		final float[] coordinates = (mParent == null) ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		// Scale and rotation are ignored here, though AndEngine's inverse scene transformation
		// applies them. For example, a parent at (100,100) sized 200x200 and a child at (50,50)
		// sized 20x20 map the scene point (45,45) to (45,45) in the parent and then to (5,5) in
		// the child.
		coordinates[0] -= mX - mWidth * 0.5f;
		coordinates[1] -= mY - mHeight * 0.5f;
		return coordinates;
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		if (!mIgnoreUpdate)
		{
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed)
	{
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
		{
			updateHandler.onUpdate(pSecondsElapsed);
		}
		for (final IEntityModifier entityModifier : new ArrayList<IEntityModifier>(mEntityModifiers))
		{
			if (entityModifier.onUpdate(pSecondsElapsed, this))
			{
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren))
		{
			child.onUpdate(pSecondsElapsed);
		}
	}
}
