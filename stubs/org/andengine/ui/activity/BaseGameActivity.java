// Part of the engine's stand-in (stubs/, see README): makes the engine in onCreate, creates the game on the first resume, and steps the engine from the main looper while resumed.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Drives the engine from a main-looper Handler every 16 ms, with a plain View taking touches, and
 * chains the resource, scene and populate callbacks on the first onResume. AndEngine instead draws
 * on a GL surface and updates on its own update thread.
 */
public abstract class BaseGameActivity extends Activity
{
	private static final long FRAME_MILLISECONDS = 16;

	protected Engine mEngine;
	private boolean mGameCreated;
	private long mLastFrameTime;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = new Runnable()
	{
		@Override
		public void run()
		{
			final long now = SystemClock.uptimeMillis();
			mEngine.onUpdate((now - mLastFrameTime) / 1000f);
			mLastFrameTime = now;
			mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	};

	public interface OnCreateResourcesCallback
	{
		void onCreateResourcesFinished();
	}

	public interface OnCreateSceneCallback
	{
		void onCreateSceneFinished(Scene pScene);
	}

	public interface OnPopulateSceneCallback
	{
		void onPopulateSceneFinished();
	}

	public abstract EngineOptions onCreateEngineOptions();

	public abstract void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);

	public abstract void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);

	public abstract void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback);

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		mEngine = new Engine(onCreateEngineOptions());
		final View view = new View(this);
		view.setOnTouchListener(mEngine);
		setContentView(view);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		if (!mGameCreated)
		{
			mGameCreated = true;
			onCreateResources(() -> onCreateScene(pScene ->
			{
				mEngine.setScene(pScene);
				onPopulateScene(pScene, () -> { });
			}));
		}
		onResumeGame();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		onPauseGame();
	}

	public synchronized void onResumeGame()
	{
		mLastFrameTime = SystemClock.uptimeMillis();
		mHandler.postDelayed(mFrame, FRAME_MILLISECONDS);
	}

	public synchronized void onPauseGame()
	{
		mHandler.removeCallbacks(mFrame);
	}

	public Engine getEngine()
	{
		return mEngine;
	}

	public TextureManager getTextureManager()
	{
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager()
	{
		return mEngine.getFontManager();
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mEngine.getVertexBufferObjectManager();
	}
}
