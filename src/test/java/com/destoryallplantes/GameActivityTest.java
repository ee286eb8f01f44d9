/*
 * Robolectric tests that start the activity and drive it through GameRunner's clock, taps and back
 * key. They cover the splash-to-menu timing and the menu's four buttons. Menu taps hit the
 * buttons' centres in camera coordinates.
 */
package com.destoryallplantes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest extends GameRunner
{
	@Test
	public void startShowsTheSplashThenTheMenu() throws Exception
	{
		start();
		assertTrue(scene() instanceof SplashScene);
		// Just short of the 2 s timer in GameActivity.onPopulateScene.
		idle(1900);
		assertTrue(scene() instanceof SplashScene);
		// 2.1 s in total, so the timer has fired and the menu replaced the splash.
		idle(200);
		assertTrue(scene() instanceof MainMenuScene);
		assertSame(scene(), SceneManager.getInstance().getCurrentScene());
		// createMenuScene unloads the splash after switching.
		assertNull(ResourcesManager.getInstance().splash_region);
		assertTrue(music().isPlaying());
	}

	@Test
	public void playOpensTheGameScene() throws Exception
	{
		startAtMenu();
		tap(240, 440);
		assertTrue(scene() instanceof GameScene);
		assertSame(scene(), SceneManager.getInstance().getCurrentScene());
		// Leaving the menu unloads its atlas while the game's atlas is loaded.
		assertFalse(((BitmapTextureAtlas) get(ResourcesManager.getInstance(), "menuTextureAtlas")).isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().EnemyTextureAtlas.isLoadedToHardware());
	}

	@Test
	public void soundButtonMutesAndUnmutesAndTheChoiceStays() throws Exception
	{
		startAtMenu();
		// The sound button's centre; one tap mutes music and sound together.
		tap(240, 330);
		assertEquals(1, ((TiledSprite) get(scene(), "mSoundButton")).getCurrentTileIndex());
		assertTrue(SFXManager.isMusicMuted() && SFXManager.isSoundMuted());
		assertFalse(music().isPlaying());

		// Pausing in restart saves the switches as false, and init reads them back, so the muted
		// state survives.
		restart();
		assertFalse(GameData.getInstance().getmMusicSwitch() || GameData.getInstance().getmSoundSwitch());
		assertEquals(1, ((TiledSprite) get(scene(), "mSoundButton")).getCurrentTileIndex());
		assertFalse(music().isPlaying());

		// A second tap unmutes, and the music starts again.
		tap(240, 330);
		assertEquals(0, ((TiledSprite) get(scene(), "mSoundButton")).getCurrentTileIndex());
		assertFalse(SFXManager.isMusicMuted() || SFXManager.isSoundMuted());
		assertTrue(music().isPlaying());
	}

	@Test
	public void shareSendsAChooserWithTheBestScore()
	{
		startAtMenu();
		// Set in memory only; the share text reads GameData directly.
		GameData.getInstance().setmBest(345);
		tap(240, 230);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// A chooser intent wraps the real send intent in EXTRA_INTENT.
		final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("345"));
	}

	@Test
	public void exitAndBackAtTheMenuFinish()
	{
		startAtMenu();
		tap(240, 130);
		assertTrue(activity.isFinishing());

		// start builds a new activity, so the back key is tried on a fresh menu.
		startAtMenu();
		back();
		assertTrue(activity.isFinishing());
	}
}
