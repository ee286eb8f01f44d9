// Part of the engine's stand-in (stubs/, see README): the engine's update handlers, update-thread queue, scene, camera and touch.
package org.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements View.OnTouchListener
{
	private final Camera mCamera;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	/**
	 * These managers hold nothing and do nothing here, unlike AndEngine's, which own the loaded
	 * music, textures, fonts and buffers.
	 */
	private final MusicManager mMusicManager = new MusicManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private Scene mScene;

	public Engine(final EngineOptions pEngineOptions)
	{
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera()
	{
		return mCamera;
	}

	public Scene getScene()
	{
		return mScene;
	}

	public void setScene(final Scene pScene)
	{
		mScene = pScene;
	}

	public MusicManager getMusicManager()
	{
		return mMusicManager;
	}

	public TextureManager getTextureManager()
	{
		return mTextureManager;
	}

	public FontManager getFontManager()
	{
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager()
	{
		return mVertexBufferObjectManager;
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

	public void runOnUpdateThread(final Runnable pRunnable)
	{
		// The runnable runs at the start of the next onUpdate call, on whichever thread makes that
		// call, rather than on a running update thread as in AndEngine.
		mUpdateThreadRunnables.add(pRunnable);
	}

	public void onUpdate(final float pSecondsElapsed)
	{
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (final Runnable runnable : runnables)
		{
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : new ArrayList<IUpdateHandler>(mUpdateHandlers))
		{
			updateHandler.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
		if (mScene != null)
		{
			mScene.onUpdate(pSecondsElapsed);
		}
		if (mCamera.getHUD() != null)
		{
			mCamera.getHUD().onUpdate(pSecondsElapsed);
		}
	}

	/** A touch on the view, in view pixels, goes to the HUD in camera coordinates (y upward), then to the scene. */
	@Override
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent)
	{
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getActionMasked(), mCamera.getXMin() + pMotionEvent.getX() / pView.getWidth() * mCamera.getWidth(), mCamera.getYMin() + (1 - pMotionEvent.getY() / pView.getHeight()) * mCamera.getHeight());
		final HUD hud = mCamera.getHUD();
		return (hud != null && hud.onSceneTouchEvent(touchEvent)) || (mScene != null && mScene.onSceneTouchEvent(touchEvent));
	}
}
