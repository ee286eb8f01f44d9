/*
 * Boots the AndEngine game and keeps it in step with the Android lifecycle. onCreateEngineOptions
 * builds the camera and engine options. onCreateResources hands the engine, activity, camera and
 * buffer manager to ResourcesManager before any scene exists. onCreateScene then returns the
 * splash, and a one-shot 2 s timer swaps it for the menu. Back presses go to SceneManager's
 * current scene. Pausing pauses music and writes GameData to preferences; resuming restarts the
 * music. The ad methods move AdNetwork calls onto the UI thread.
 */
package com.destoryallplantes.activity;

import android.view.KeyEvent;

import com.adnetwork.AdNetwork;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The launcher activity: shows the splash, and about 2 s later the main menu.
 */
public class GameActivity extends BaseGameActivity
{
	public static final boolean DEBUG = false;

	/**
	 * Made in onCreateEngineOptions and passed to ResourcesManager, which is how each BaseScene
	 * gets it as its camera field.
	 */
	private ShakeCamera mCamera;

	@Override
	public EngineOptions onCreateEngineOptions()
	{
		mCamera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// The first argument asks for fullscreen; RatioResolutionPolicy keeps the
		// CAMERA_WIDTH:CAMERA_HEIGHT aspect and letterboxes the rest of the screen.
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), mCamera);
		// Without these flags the engine creates no music or sound managers, so the audio that
		// SFXManager plays could not be loaded.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources(final OnCreateResourcesCallback pOnCreateResourcesCallback)
	{
		// Must run before onCreateScene, because the BaseScene constructor reads engine, activity,
		// vbom and camera from ResourcesManager.
		ResourcesManager.prepareManager(mEngine, this, mCamera, this, getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(final OnCreateSceneCallback pOnCreateSceneCallback)
	{
		// The engine takes the splash as its first scene from this callback, so SceneManager only
		// records it as current and does not call setScene itself.
		pOnCreateSceneCallback.onCreateSceneFinished(SceneManager.getInstance().createSplashScene());
	}

	@Override
	public void onPopulateScene(final Scene pScene, final OnPopulateSceneCallback pOnPopulateSceneCallback)
	{
		// The tests rely on this delay: after 1.9 s the splash is still shown, and after 2.1 s the
		// menu is.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				// Removes the handler from the engine so it does not stay registered once the menu
				// has been built.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent)
	{
		if (pKeyCode == KeyEvent.KEYCODE_BACK)
		{
			// The event is consumed, so the activity's default back handling never runs; each
			// scene decides what back means (the menu finishes, the splash ignores it).
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	public synchronized void onPauseGame()
	{
		super.onPauseGame();
		SFXManager.pauseMusic();
		// Saving here makes the switches and best score outlive the process; restarts in the tests
		// read back exactly these values.
		savePreferences();
	}

	@Override
	public synchronized void onResumeGame()
	{
		super.onResumeGame();
		SFXManager.resumeMusic();
	}

	public void savePreferences()
	{
		final GameData gameData = GameData.getInstance();
		// commit writes synchronously, under the same keys that GameData.init reads.
		getSharedPreferences(GameData.PREFERENCES, MODE_PRIVATE).edit().putBoolean(GameData.MUSIC_SWITCH, gameData.getmMusicSwitch()).putBoolean(GameData.SOUND_SWITCH, gameData.getmSoundSwitch()).putInt(GameData.BEST, gameData.getmBest()).commit();
	}

	public void showBannerAds()
	{
		// runOnUiThread makes these calls run on the Android UI thread whatever thread they are
		// called from.
		runOnUiThread(AdNetwork::showBanner);
	}

	public void hideBannerAds()
	{
		runOnUiThread(AdNetwork::hideBanner);
	}

	public void showInterstitialAds()
	{
		runOnUiThread(AdNetwork::showInterstitial);
	}
}
