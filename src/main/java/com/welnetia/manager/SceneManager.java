/*
 * Keeps one instance of each scene and moves the engine between them, loading the next scene's
 * resources before building it and freeing the old ones after switching. The flow is splash, then
 * menu, then game. From the game it goes back to the reused menu or to a fresh game. mCurrentScene
 * is what GameActivity's back key reaches, so every switch goes through setScene, except the
 * splash, which the engine takes from its create callback.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;

/**
 * Singleton that makes the scenes, loads and unloads what each needs, and sets the current one on
 * the engine.
 */
public class SceneManager
{
	public enum SceneType
	{
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME
	}

	private static final SceneManager INSTANCE = new SceneManager();

	/**
	 * The splash is dropped after the menu appears. The menu scene object is kept and reused when
	 * leaving a game.
	 */
	private BaseScene mSplashScene;
	private BaseScene mMenuScene;
	private BaseScene mGameScene;
	private BaseScene mCurrentScene;

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return mCurrentScene;
	}

	private void setScene(final Engine pEngine, final BaseScene pScene)
	{
		pEngine.setScene(pScene);
		// Keeps mCurrentScene in step with the engine so back presses reach the scene on screen.
		mCurrentScene = pScene;
	}

	public BaseScene createSplashScene()
	{
		ResourcesManager.getInstance().loadSplashScreen();
		mSplashScene = new SplashScene();
		// Not setScene: GameActivity passes this return value to onCreateSceneFinished, which
		// installs it on the engine.
		mCurrentScene = mSplashScene;
		return mSplashScene;
	}

	public void createMenuScene()
	{
		// Order matters: the menu is loaded and shown before the splash is disposed and its region
		// unloaded, so the engine is never left without a scene (the test then sees splash_region
		// null).
		ResourcesManager.getInstance().loadMenuResources();
		mMenuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, mMenuScene);
		mSplashScene.disposeScene();
		mSplashScene = null;
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * From the menu, or from a running game when it restarts.
	 */
	public void loadGameScene(final Engine pEngine)
	{
		// Telling the two callers apart by identity: from the menu only its textures go, while a
		// restart disposes the running game and unloads its textures before reloading them.
		if (mCurrentScene == mMenuScene)
		{
			ResourcesManager.getInstance().unloadMenuTextures();
		}
		else
		{
			mGameScene.disposeScene();
			ResourcesManager.getInstance().unloadGameTextures();
		}
		ResourcesManager.getInstance().loadGameResources();
		mGameScene = new GameScene();
		setScene(pEngine, mGameScene);
	}

	public void createMenuFromGameScene(final Engine pEngine)
	{
		mGameScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		// The old MainMenuScene is shown again rather than rebuilt, so only its textures are
		// reloaded.
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(pEngine, mMenuScene);
	}
}
