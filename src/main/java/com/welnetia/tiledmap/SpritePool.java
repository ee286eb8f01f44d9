/*
 * Pools fragment sprites of one texture region for a GameScene. GenericPool calls
 * onAllocatePoolItem only when no recycled item is left. Each new sprite is attached to the scene
 * there, once. ObtainSprite places and shows an item, and recycling just hides it, so fragments
 * stay children of the scene and only visibility marks which ones are in use.
 */
package com.welnetia.tiledmap;

import com.destoryallplantes.activity.GameActivity;
import com.welnetia.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Fragments of one image. Each is attached to the scene once, when first made; recycling only
 * hides it.
 */
public class SpritePool extends GenericPool<board>
{
	private final ITextureRegion mTextureRegion;
	private final GameActivity mActivity;
	private final GameScene mScene;

	public SpritePool(final ITextureRegion pTextureRegion, final GameActivity pActivity, final GameScene pScene)
	{
		mTextureRegion = pTextureRegion;
		mActivity = pActivity;
		mScene = pScene;
	}

	@Override
	protected board onAllocatePoolItem()
	{
		// Placed at the origin; ObtainSprite gives it its real position.
		final board sprite = new board(0, 0, mTextureRegion, mActivity.getVertexBufferObjectManager());
		mScene.attachChild(sprite);
		return sprite;
	}

	@Override
	protected void onHandleRecycleItem(final board pSprite)
	{
		// Stays attached, which is why the tests count only visible boards as fragments.
		pSprite.setVisible(false);
	}

	public board ObtainSprite(final float pX, final float pY)
	{
		final board sprite = obtainPoolItem();
		// Positioned before being shown, so it never appears at its previous place.
		sprite.setPosition(pX, pY);
		sprite.setVisible(true);
		return sprite;
	}
}
