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

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene currentScene;

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}

	private void setScene(final Engine pEngine, final BaseScene pScene)
	{
		pEngine.setScene(pScene);
		currentScene = pScene;
	}

	public BaseScene createSplashScene()
	{
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		return splashScene;
	}

	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(ResourcesManager.getInstance().engine, menuScene);
		splashScene.disposeScene();
		splashScene = null;
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * From the menu, or from a running game when it restarts.
	 */
	public void loadToothScene(final Engine pEngine)
	{
		if (currentScene == menuScene)
		{
			ResourcesManager.getInstance().unloadMenuTextures();
		}
		else
		{
			gameScene.disposeScene();
			ResourcesManager.getInstance().unloadToothTextures();
		}
		ResourcesManager.getInstance().loadToothResources();
		gameScene = new GameScene();
		setScene(pEngine, gameScene);
	}

	public void createMenuFromToothScene(final Engine pEngine)
	{
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadToothTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(pEngine, menuScene);
	}
}
