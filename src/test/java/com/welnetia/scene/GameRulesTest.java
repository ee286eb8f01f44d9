/*
 * Tests GameScene's rules by setting its private state and calling its private methods through
 * reflection, apart from the tapping. The cases cover grading at the end of a game, the record
 * mark that a hit must reach, the win at the twelfth planet, and the level walls that keep
 * explosion fragments on screen.
 */
package com.welnetia.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Body;
import com.destoryallplantes.GameRunner;
import com.welnetia.tiledmap.board;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameRulesTest extends GameRunner
{
	@Test
	public void gradeBandsFollowTheHigherOfPointsAndBest() throws Exception
	{
		play();
		// Ordered lowest to highest, so an index in grade below names one of these.
		final String[] grades = { "mScoreF", "mScoreE", "mScoreD", "mScoreC", "mScoreB", "mScoreA", "mScoreS", "mScoreSS", "mScoreSSS" };
		final int[] points = { 0, 1, 200, 201, 400, 401, 600, 601, 800, 801, 900, 901, 1000, 1001, 1050, 1051, 1100, 1101, 1200, 1201, 10 };
		// Paired with points; -1 means no grade shows. Scores 1 to 200 give F, 201 to 400 give E,
		// and so on in steps up to SSS for 1101 to 1200, while 0 and 1201 show none.
		final int[] grade = { -1, 0, 0, 1, 1, 2, 2, 3, 3, 4, 4, 5, 5, 6, 6, 7, 7, 8, 8, -1, 5 };
		for (int i = 0; i < points.length; i++)
		{
			// Only the last case gets a best of 950: its 10 points then grade A, the 901 to 1000
			// band, so the grade follows the higher of points and best.
			if (i == points.length - 1)
			{
				set(game, "mBestScore", 950);
			}
			// Hides every grade first, so only the one the call shows is visible.
			for (final String name : grades)
			{
				((Sprite) get(game, name)).setVisible(false);
			}
			call(game, "printFinalToScoreBoard", points[i]);
			for (int j = 0; j < grades.length; j++)
			{
				assertEquals(points[i] + " " + grades[j], j == grade[i], ((Sprite) get(game, grades[j])).isVisible());
			}
		}
	}

	@Test
	public void theRecordMarkRisesAfterEachPlanetAndAHitBelowItEndsTheGame() throws Exception
	{
		play();
		// 251 is 73 % of the bar; the mark starts at 72.5 % of the power back
		set(game, "mProgress", 251f);
		call(game, "MovePlanet");
		assertFalse((boolean) get(game, "isGameover"));
		// After the planet settles, the record mark has moved up.
		idle(600);
		assertEquals(346, ((Sprite) get(game, "mRecordSprite")).getY(), 0);
		set(game, "mProgress", 251f);
		// The same 251 again now falls below the risen mark and ends the game.
		call(game, "MovePlanet");
		assertTrue((boolean) get(game, "isGameover"));
	}

	@Test
	public void theTwelfthPlanetMetAndExplodedWins() throws Exception
	{
		play();
		final ArrayList<board> planets = get(game, "mPlanetsArrayList");
		set(game, "mProgress", 340f);
		set(game, "mCountNumber", 11);
		call(game, "MovePlanet");
		assertFalse((boolean) get(game, "isGameover"));
		// Hiding planet 11 stands for it having exploded.
		planets.get(11).setVisible(false);
		call(game, "MovePlanet");
		assertEquals(12, (int) get(game, "mCountNumber"));
		assertTrue((boolean) get(game, "isGameover"));
		// The win popup is the HUD's last child.
		final Text popup = (Text) activity.getEngine().getCamera().getHUD().getLastChild();
		assertEquals("Congratulations!", popup.getText().toString());
	}

	@Test
	public void theLevelsWallsHoldTheFragmentsOnScreen() throws Exception
	{
		play();
		final TreeSet<String> walls = new TreeSet<String>();
		for (final Iterator<Body> bodies = game.mPhysicsWorld.getBodies(); bodies.hasNext();)
		{
			final Body body = bodies.next();
			if (body.getType() == BodyType.StaticBody)
			{
				// Box2D positions are in metres; multiplying by AndEngine's default of 32 pixels
				// per metre gives pixel centres, and the TreeSet sorts them into a fixed string.
				walls.add(Math.round(body.getPosition().x * 32) + "," + Math.round(body.getPosition().y * 32));
			}
		}
		// Three walls: left, bottom centre and right.
		assertEquals("[16,416, 240,16, 464,416]", walls.toString());

		// dropped just above the ground, the fragments land on it and stay between the walls
		call(game, "addExplodeObject", 240f, 100f);
		float lowest = 100;
		// 58 frames of 16 ms, about 0.93 s of falling and settling.
		for (int frame = 0; frame < 58; frame++)
		{
			idle(16);
			// All seven fragments stay alive and visible throughout.
			assertEquals(7, fragments().size());
			for (final board fragment : fragments())
			{
				// The bounds keep each fragment above the ground and between the side walls.
				assertTrue(fragment.getY() > 47.5f && fragment.getX() > 47.5f && fragment.getX() < 432.5f);
				lowest = Math.min(lowest, fragment.getY());
			}
		}
		// At least one fragment comes to rest at about 48, on the ground.
		assertEquals(48, lowest, 0.5f);
	}
}
