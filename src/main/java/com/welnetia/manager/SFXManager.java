/*
 * Plays one looping music track and three sound effects, and keeps mute flags in step with
 * switches stored through GameData. The single instance is built when the class is first used. Its
 * constructor loads the audio from "sfx/" using ResourcesManager's engine, activity and context,
 * so ResourcesManager.prepareManager must have run before any SFXManager member is touched. The
 * static play methods check the sound flag first. The mute setters change a flag and the volume or
 * music playback, then write the opposite value back as the stored switch.
 */
package com.welnetia.manager;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager
{
	private static Sound mClick;
	private static Sound sScoreSound;
	private static Sound sExplosionSound;
	private static Music mMusic;
	/**
	 * Both flags start muted. The constructor then overwrites them from the stored GameData
	 * switches.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;
	private static final SFXManager INSTANCE = new SFXManager();

	public static SFXManager getInstance()
	{
		return INSTANCE;
	}

	public SFXManager()
	{
		MusicFactory.setAssetBasePath("sfx/");
		try
		{
			// If loading throws, the error is only logged and mMusic stays null.
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
		} catch (IOException e)
		{
			Debug.e(e);
		}

		// Effects are registered with a new SoundManager rather than one taken from the engine. If
		// one fails to load, the effects after it stay null.
		SoundManager soundManager = new SoundManager();
		SoundFactory.setAssetBasePath("sfx/");
		try
		{
			mClick = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "click.ogg");
			sScoreSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "score.ogg");
			sExplosionSound = SoundFactory.createSoundFromAsset(soundManager, ResourcesManager.getInstance().activity, "explore.ogg");
		} catch (IOException e)
		{
			Debug.e(e);
		}

		// A stored switch that is on means not muted. The constructor only sets the flags; it
		// neither starts the music nor changes sound volume.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		if (GameData.getInstance().getmMusicSwitch())
		{
			mMusicMuted = false;
		}
		else
		{
			mMusicMuted = true;
		}
		if (GameData.getInstance().getmSoundSwitch())
		{
			mSoundsMuted = false;
		}
		else
		{
			mSoundsMuted = true;
		}
	}

	private static void setVolumeForAllSounds(final float pVolume)
	{
		mClick.setVolume(pVolume);
		sScoreSound.setVolume(pVolume);
		sExplosionSound.setVolume(pVolume);
	}

	public static boolean isSoundMuted()
	{
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted)
	{
		getInstance().mSoundsMuted = pMuted;
		// Volume 0 when muted, 1 otherwise. The stored switch is the opposite of the flag, so
		// muting saves false.
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
	}

	public static boolean toggleSoundMuted()
	{
		// Flips and returns the new state. Example: unmuted goes to muted, volumes become 0, the
		// switch is saved as false, and true is returned.
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds((getInstance().mSoundsMuted) ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted()
	{
		return getInstance().mMusicMuted;
	}

	public static void setMusicMuted(final boolean pMuted)
	{
		getInstance().mMusicMuted = pMuted;
		// Muting pauses the track; unmuting calls play, which is also what playMusic does.
		if (getInstance().mMusicMuted)
		{
			mMusic.pause();
		} else
		{
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
	}

	public static boolean toggleMusicMuted()
	{
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted)
		{
			mMusic.pause();
		} else
		{
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;
	}

	public static void playMusic()
	{
		// Ignores the mute flag, unlike resumeMusic.
		mMusic.play();
	}

	public static void pauseMusic()
	{
		mMusic.pause();
	}

	public static void resumeMusic()
	{
		// Resumes only when music is not muted, so a muted track stays paused.
		if (!isMusicMuted())
			mMusic.resume();
	}

	public static float getMusicVolume()
	{
		return mMusic.getVolume();
	}

	public static void setMusicVolume(final float pVolume)
	{
		mMusic.setVolume(pVolume);
	}

	public static void playClick(final float pRate, final float pVolume)
	{
		playSound(mClick, pRate, pVolume);
	}

	public static void playScore(final float pRate, final float pVolume)
	{
		playSound(sScoreSound, pRate, pVolume);
	}

	public static void playEx(final float pRate, final float pVolume)
	{
		playSound(sExplosionSound, pRate, pVolume);
	}

	private static void playSound(final Sound pSound, final float pRate, final float pVolume)
	{
		if (!isSoundMuted())
		{
			// Rate and volume are set on the shared Sound itself, so they stay in effect for its
			// next play. Nothing is played or changed while sounds are muted.
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
}
