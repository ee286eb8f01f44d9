/*
 * Holds the music switch, the sound switch and the best score in one process-wide instance. init
 * loads them from the private preferences file. Switches default to on and the best score to 0.
 * The setters change memory only; the values reach storage when GameActivity.savePreferences
 * writes them.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Singleton holding the saved settings and best score. GameActivity.savePreferences writes them
 * back under the same keys.
 */
public class GameData
{
	/**
	 * Preference file name; the three keys below are shared with GameActivity.savePreferences and
	 * must not change, or saved values are lost.
	 */
	public static final String PREFERENCES = "GameData";
	public static final String MUSIC_SWITCH = "musicSwitch";
	public static final String SOUND_SWITCH = "soundSwitch";
	public static final String BEST = "best";

	/**
	 * Created eagerly with the class, so values stay in memory across activities in the same
	 * process until init reloads them.
	 */
	private static final GameData INSTANCE = new GameData();

	/**
	 * Starts false until init runs.
	 */
	private boolean mMusicSwitch;
	private boolean mSoundSwitch;
	private int mBest;

	public static GameData getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Switches are on until saved otherwise; the best score starts at 0.
	 */
	public void init(final Context pContext)
	{
		final SharedPreferences preferences = pContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
		mMusicSwitch = preferences.getBoolean(MUSIC_SWITCH, true);
		mSoundSwitch = preferences.getBoolean(SOUND_SWITCH, true);
		mBest = preferences.getInt(BEST, 0);
	}

	public boolean getmMusicSwitch()
	{
		return mMusicSwitch;
	}

	public void setmMusicSwitch(final boolean pMusicSwitch)
	{
		mMusicSwitch = pMusicSwitch;
	}

	public boolean getmSoundSwitch()
	{
		return mSoundSwitch;
	}

	public void setmSoundSwitch(final boolean pSoundSwitch)
	{
		mSoundSwitch = pSoundSwitch;
	}

	public int getmBest()
	{
		return mBest;
	}

	/**
	 * Overwrites unconditionally and compares nothing, so deciding whether a score beats the best
	 * is the caller's job.
	 */
	public void setmBest(final int pBest)
	{
		mBest = pBest;
	}
}
