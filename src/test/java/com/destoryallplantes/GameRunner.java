/*
 * Base for the Robolectric tests: it launches GameActivity, moves time forward on the main looper,
 * and injects taps and back presses. It also reaches private fields and methods by reflection.
 * Before each test it reloads GameData from the fresh preferences and clears AdNetwork's static
 * flags, because static state outlives a test. The helpers build on each other: start, then
 * startAtMenu after the splash, then play after tapping Play, which stores the GameScene that
 * fragments() inspects.
 */
package com.destoryallplantes;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.adnetwork.AdNetwork;
import com.destoryallplantes.activity.GameActivity;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.tiledmap.board;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.andengine.audio.music.Music;
import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Plays the game as the launcher starts it: time passes on the main looper, taps go to the content view. */
public abstract class GameRunner
{
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	/**
	 * Set only by play().
	 */
	protected GameScene game;

	@Before
	public void freshProcess()
	{
		// Robolectric gives each test empty preferences; the singletons outlive a test, as they outlive an activity.
		GameData.getInstance().init(RuntimeEnvironment.getApplication());
		// Statics survive from test to test in the same JVM, so the ad checks would otherwise see
		// earlier tests' ads.
		AdNetwork.sBannerShown = false;
		AdNetwork.sInterstitialsShown = 0;
	}

	protected void start()
	{
		// setup runs create, start, resume and visible, so the engine callbacks and the splash are
		// in place on return.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
	}

	protected void startAtMenu()
	{
		start();
		// 2.1 s clears the 2 s splash timer.
		idle(2100);
	}

	protected void play()
	{
		startAtMenu();
		tap(240, 440);
		// The cast holds only if the tap on Play switched the engine to the game.
		game = (GameScene) scene();
	}

	/** The fragments on the game scene. */
	protected ArrayList<board> fragments()
	{
		final ArrayList<board> fragments = new ArrayList<board>();
		for (int i = 0; i < game.getChildCount(); i++)
		{
			// Recycled fragments stay attached but hidden, so visibility separates live fragments
			// from pooled ones.
			if (game.getChildByIndex(i) instanceof board && game.getChildByIndex(i).isVisible())
			{
				fragments.add((board) game.getChildByIndex(i));
			}
		}
		return fragments;
	}

	protected void restart()
	{
		// Pausing makes GameActivity save its preferences; init then reloads them the way a new
		// process would.
		controller.pause().stop().destroy();
		GameData.getInstance().init(activity);
		startAtMenu();
	}

	protected static void idle(final long pMilliseconds)
	{
		// Runs every main-looper task due within the given span and advances the looper clock by
		// it.
		ShadowLooper.idleMainLooper(pMilliseconds, TimeUnit.MILLISECONDS);
	}

	/** Frames with real time between them, which the power bar steps by. */
	protected static void frames(final int pCount) throws InterruptedException
	{
		for (int i = 0; i < pCount; i++)
		{
			// Each frame lets 6 ms of real time pass, then 16 ms of looper time.
			Thread.sleep(6);
			idle(16);
		}
	}

	protected Scene scene()
	{
		return activity.getEngine().getScene();
	}

	protected static Music music() throws Exception
	{
		// mMusic is a private static field, hence get(null).
		final Field field = SFXManager.class.getDeclaredField("mMusic");
		field.setAccessible(true);
		return (Music) field.get(null);
	}

	/** A tap at a point of the 480x800 camera, y upward. */
	protected void tap(final float pX, final float pY)
	{
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// The camera is 480x800 with y up, and view rows grow downward: tap(240, 440) on an
		// 800-high view gives y = (1 - 0.55) * 800 = 360 pixels from the top.
		final float x = pX / 480 * view.getWidth();
		final float y = (1 - pY / 800) * view.getHeight();
		// Down and up at the same point, which is what makes the menu buttons act.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	protected void back()
	{
		// Calls onKeyDown directly, so the scene's onBackKeyPressed runs at once.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	@SuppressWarnings("unchecked")
	protected static <T> T get(final Object pObject, final String pField) throws Exception
	{
		// getDeclaredField searches only the object's own class, so fields inherited from
		// BaseScene or other superclasses cannot be read this way.
		final Field field = pObject.getClass().getDeclaredField(pField);
		field.setAccessible(true);
		return (T) field.get(pObject);
	}

	protected static void set(final Object pObject, final String pField, final Object pValue) throws Exception
	{
		final Field field = pObject.getClass().getDeclaredField(pField);
		field.setAccessible(true);
		field.set(pObject, pValue);
	}

	protected static Object call(final Object pObject, final String pMethod, final Object... pArguments) throws Exception
	{
		// Takes the first method with a matching name, ignoring overloads and parameter types.
		for (final Method method : pObject.getClass().getDeclaredMethods())
		{
			if (method.getName().equals(pMethod))
			{
				method.setAccessible(true);
				return method.invoke(pObject, pArguments);
			}
		}
		throw new NoSuchMethodException(pMethod);
	}
}
