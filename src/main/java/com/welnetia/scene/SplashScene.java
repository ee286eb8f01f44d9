/*
 * Shows one sprite at the camera centre, which is 240, 400 for a 480x800 camera, and lets back
 * presses do nothing.
 */
package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager.SceneType;

import org.andengine.entity.sprite.Sprite;

/**
 * The splash image, centred, shown while the menu's resources wait.
 */
public class SplashScene extends BaseScene
{
	private Sprite mSplash;

	@Override
	public void createScene()
	{
		mSplash = new Sprite(ResourcesManager.CAMERA_WIDTH * 0.5f, ResourcesManager.CAMERA_HEIGHT * 0.5f, resourcesManager.splash_region, vbom);
		attachChild(mSplash);
	}

	/**
	 * Empty, so back during the first two seconds neither exits nor skips ahead.
	 */
	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
		// The sprite is freed before the scene itself.
		mSplash.detachSelf();
		mSplash.dispose();
		this.detachSelf();
		this.dispose();
	}
}
