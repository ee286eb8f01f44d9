// Part of the engine's stand-in (stubs/, see README): hands out recycled items, or new ones when none is free.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T>
{
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	protected void onHandleRecycleItem(final T pItem)
	{
	}

	public synchronized T obtainPoolItem()
	{
		return mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem)
	{
		// A null item is pooled here; the engine throws.
		onHandleRecycleItem(pItem);
		mAvailableItems.add(pItem);
	}
}
