/*
 * Holds game state in one shared instance and persists the sound, music and best-score settings in
 * the private SharedPreferences file named by MYPREFS. init must be called with a Context before
 * any setter, because it opens the preferences and the editor. Every setter and saveBestScore
 * write through that editor with a synchronous commit. The other public fields are per-session
 * counters that init resets and that are never written to preferences.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;

public class GameData {
	public static final String MYPREFS = "GAME";
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private static final String BESTSCORE = "bestscore";
	
	private boolean mSoundEnabled;
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;
	public int score;
	public int bestscore;
	public int countdown;
	public long mCountTime;
	public Vibrator vibrator;
	public boolean isfulladshowed;	
	public int starttime;
	public int temstarttime;
	/**
	 * This field is static, so the first init wins: later calls find it non-null and skip loading,
	 * keeping the values already in memory.
	 */
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;
	



	private static GameData INSTANCE;

	public static synchronized GameData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameData();
		}
		return INSTANCE;
	}

	public synchronized void init(Context pContext) {
		if (gamePreferences == null){
			gamePreferences = pContext.getSharedPreferences(MYPREFS,
					Context.MODE_PRIVATE);
			editor = gamePreferences.edit();
			 mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);	
			 mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			 mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
			 bestscore = gamePreferences.getInt(BESTSCORE, 0);
			 score = 0;
			 isfulladshowed = false;
			 countdown = 0;
			 mCountTime = 0;
			 starttime = 60;
			 temstarttime =60;
		}
	}
	



	/**
	 * Returns the value stored under soundKey, which defaults to true when the key is absent.
	 */
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}
	
	public synchronized boolean getmSoundSwitch() {
		return mSoundSwitch;
	}
	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public synchronized void setSoundMuted(boolean pEnableSound) {
		mSoundEnabled = pEnableSound;
		editor.putBoolean(SOUND_KEY, mSoundEnabled);
            editor.commit();
	}
	public synchronized void setmSoundSwitch(boolean sound) {
		mSoundSwitch = sound;
		editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
            editor.commit();
	}
	public synchronized void setmMusicSwitch(boolean music) {
		mMusicSwitch = music;
		editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
            editor.commit();
	}

	/**
	 * Writes the current bestscore field, so the caller must raise bestscore before calling.
	 */
	public synchronized void saveBestScore() {
		editor.putInt(BESTSCORE, bestscore);
        editor.commit();
	}
}
