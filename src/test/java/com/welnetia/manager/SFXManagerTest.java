/*
 * Checks that SFXManager's mute flags control the click sound and the music across the activity's
 * pause and resume.
 */
package com.welnetia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.destoryallplantes.GameRunner;

import java.lang.reflect.Field;

import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SFXManagerTest extends GameRunner
{
	@Test
	public void nothingPlaysWhileMutedAndMusicResumesOnlyWhenNotMuted() throws Exception
	{
		startAtMenu();
		// mClick is private static, so it is read with get(null).
		final Field field = SFXManager.class.getDeclaredField("mClick");
		field.setAccessible(true);
		final Sound click = (Sound) field.get(null);
		SFXManager.setSoundMuted(true);
		// playClick takes rate then volume; while muted the volume is 0 and the rate stays at 1.
		SFXManager.playClick(2f, 0.5f);
		assertEquals(0, click.getVolume(), 0);
		assertEquals(1, click.getRate(), 0);
		SFXManager.setSoundMuted(false);
		SFXManager.playClick(2f, 0.5f);
		// Unmuted, the same call applies volume 0.5 and rate 2.
		assertEquals(0.5f, click.getVolume(), 0);
		assertEquals(2, click.getRate(), 0);

		// The activity's pause stops the music and its resume restarts it.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
		SFXManager.setMusicMuted(true);
		// While muted, a pause and resume leave the music stopped, and unmuting alone starts it
		// again.
		controller.pause().resume();
		assertFalse(music().isPlaying());
		SFXManager.setMusicMuted(false);
		assertTrue(music().isPlaying());
	}
}
