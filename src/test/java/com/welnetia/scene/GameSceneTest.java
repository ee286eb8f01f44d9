/*
 * Plays whole rounds of GameScene through taps, frames and the looper clock, then reads private
 * state and the HUD. The helpers set the pace: hit raises the power bar a given number of steps
 * and taps, and a 0.5 s drop follows. Later waits line up with the scene's timers: scoring shows
 * about 2.6 s after the tap, the explosion 1.5 s after that, and the next planet moves in about
 * 1.5 s later. They cover a scoring hit, a losing hit, the back-key menu, and restarting or
 * exiting from that menu.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.adnetwork.AdNetwork;
import com.destoryallplantes.GameRunner;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.tiledmap.board;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends GameRunner
{
	/** Lets the power bar rise pSteps times from 1, then taps; the hand lands 0.5 s later. */
	private void hit(final int pSteps) throws Exception
	{
		frames(pSteps);
		// Its position plays no part in the outcome; any tap during play stops the bar.
		tap(100, 600);
	}

	private ArrayList<String> popups()
	{
		final ArrayList<String> texts = new ArrayList<String>();
		final Entity hud = activity.getEngine().getCamera().getHUD();
		for (int i = 0; i < hud.getChildCount(); i++)
		{
			if (hud.getChildByIndex(i) instanceof Text && hud.getChildByIndex(i).isVisible())
			{
				texts.add(((Text) hud.getChildByIndex(i)).getText().toString());
			}
		}
		return texts;
	}

	@Test
	public void aTapFreezesTheBarAndDropsTheHandOntoThePlanet() throws Exception
	{
		play();
		// 25 steps from 1 reach 251, so each step adds 10.
		hit(25);
		assertEquals(251f, (float) get(game, "mProgress"), 0);
		// After the tap the bar no longer moves.
		frames(10);
		assertEquals(251f, (float) get(game, "mProgress"), 0);
		idle(600);
		// planet 0 at 300, 200 high; the 100-high hand rests 20 into its top
		assertEquals(430, ((Sprite) get(game, "mHand")).getY(), 0.01);
		final Sprite crack = get(game, "mLiehenSprite");
		assertTrue(crack.isVisible());
		// The crack is scaled to the hit's share of the bar, 73 %.
		assertEquals(0.73f, crack.getScaleX(), 0.001);
	}

	@Test
	public void theHitScoresItsPercentThenThePlanetExplodesAndTheNextMovesIn() throws Exception
	{
		play();
		hit(25);
		// By now the percent and points popups show, and 73 is scored.
		idle(2600);
		assertTrue(popups().contains("73%"));
		assertTrue(popups().contains("PTS\n+73"));
		assertEquals(73, (int) get(game, "mScoreForPTS"));

		// Planet 0 has exploded into seven fragments.
		idle(1500);
		final ArrayList<board> planets = get(game, "mPlanetsArrayList");
		assertFalse(planets.get(0).isVisible());
		final ArrayList<board> fragments = fragments();
		assertEquals(7, fragments.size());
		final float[] start = new float[7];
		for (int i = 0; i < 7; i++)
		{
			start[i] = fragments.get(i).getY();
		}
		// Half a second later every fragment sits lower, so they are falling.
		idle(500);
		for (int i = 0; i < 7; i++)
		{
			assertTrue(fragments.get(i).getY() < start[i]);
		}

		// The fragments are gone and planet 0 has moved to 1300. Planet 1 takes its place at 300,
		// the counter reads 2, tapping is allowed again and the bar has restarted below 251.
		idle(1000);
		assertTrue(fragments().isEmpty());
		assertEquals(1300, planets.get(0).getY(), 0);
		assertEquals(300, planets.get(1).getY(), 0);
		assertEquals("2", ((Text) get(game, "mNumberFrontText")).getText().toString());
		assertFalse((boolean) get(game, "isGameover"));
		assertTrue((boolean) get(game, "canClick"));
		assertTrue((float) get(game, "mProgress") < 251);
	}

	@Test
	public void aHitBelowTheRecordEndsTheGame() throws Exception
	{
		play();
		// 17 steps reach 171, which scores 50 and falls below the record, so the game ends.
		hit(17);
		idle(5100);
		assertEquals(50, (int) get(game, "mScoreForPTS"));
		assertTrue(popups().contains("GameOver"));
		assertTrue((boolean) get(game, "isGameover"));
		// A second later the menu board sits at 400, the F grade shows (50 lies in 1 to 200), and
		// one kind of ad has been shown.
		idle(1000);
		assertEquals(400, ((Sprite) get(game, "boardMenu")).getY(), 0);
		assertTrue(((Sprite) get(game, "mScoreF")).isVisible());
		assertTrue(AdNetwork.sBannerShown || AdNetwork.sInterstitialsShown == 1);
	}

	@Test
	public void theBackKeyShowsAndHidesTheMenu() throws Exception
	{
		play();
		// The first back press slides the board to 400 and stops the scene's updates.
		back();
		idle(1100);
		final Sprite board = get(game, "boardMenu");
		assertEquals(400, board.getY(), 0);
		assertTrue(game.isIgnoreUpdate());
		back();
		idle(1100);
		// The second back press moves the board to just above the 800-high screen, centre at 800
		// plus half its height, and updates resume.
		assertEquals(800 + board.getHeight() * 0.5f, board.getY(), 0);
		assertFalse(game.isIgnoreUpdate());
	}

	private void scoreThenOpenMenu() throws Exception
	{
		play();
		hit(25);
		idle(2600);
		back();
		idle(1100);
	}

	@Test
	public void restartSavesTheBestScoreAndStartsAFreshGame() throws Exception
	{
		scoreThenOpenMenu();
		// Kept to check that the restart unloads this font's texture and loads a new font.
		final Font font = ResourcesManager.getInstance().font1;
		// The board's restart button.
		tap(315, 340);
		assertFalse(((BitmapTextureAtlas) get(font, "mTexture")).isLoadedToHardware());
		assertTrue(((BitmapTextureAtlas) get(ResourcesManager.getInstance().font1, "mTexture")).isLoadedToHardware());
		assertEquals(73, getSaved());
		assertTrue(game.isDisposed());
		assertTrue(scene() instanceof GameScene);
		assertNotSame(game, scene());
		// the old scene's explosion timer was due 0.3 s after the restart
		idle(1000);
		// The new scene's score stays 0 after that timer was due.
		assertEquals(0, (int) get(scene(), "mScoreForPTS"));
	}

	@Test
	public void exitSavesTheBestScoreWhichAFreshStartShows() throws Exception
	{
		scoreThenOpenMenu();
		// The board's exit button; it returns to the menu with the textures swapped back.
		tap(156, 340);
		assertEquals(73, getSaved());
		assertTrue(scene() instanceof MainMenuScene);
		assertFalse(ResourcesManager.getInstance().EnemyTextureAtlas.isLoadedToHardware());
		assertTrue(((BitmapTextureAtlas) get(ResourcesManager.getInstance(), "menuTextureAtlas")).isLoadedToHardware());

		restart();
		// Play on the new activity's menu, then a short wait for the game scene to show the saved
		// best.
		tap(240, 440);
		idle(100);
		assertEquals("73", ((Text) get(scene(), "mBestText")).getText().toString());
	}

	private int getSaved()
	{
		// -1 as the default tells a score never saved apart from a saved 0.
		return activity.getSharedPreferences(GameData.PREFERENCES, Context.MODE_PRIVATE).getInt(GameData.BEST, -1);
	}
}
