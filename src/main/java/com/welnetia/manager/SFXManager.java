/*
 * Owns the looping background music and nine sound effects, all loaded from sfx/ when the
 * singleton is created at class load, and keeps their muted flags in step with the switches
 * GameData saves. The constructor reads ResourcesManager's engine, activity and context, so the
 * first use of any SFXManager member must come after ResourcesManager.prepareManager. Every play
 * method goes through playSound, which skips effects while sounds are muted. The mute setters and
 * toggles change the flag, adjust volume or music state, and store the opposite value as the
 * on/off switch.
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

public class SFXManager {
	
	private static Sound mClick;
	private static Sound sHitSound;
	private static Sound sGoalSound;
	private static Sound sStartSound;
	private static Sound sHitsideSound;
	private static Sound sBinggoSound;
	private static Sound sMissSound;
	private static Sound sAddlifeSound;
	private static Sound sRemovelifeSound;
	private static  Music mMusic;
	
	/**
	 * Eager instance built when the class is first used; its constructor fills the static sound
	 * fields.
	 */
	private static final SFXManager INSTANCE = new SFXManager();
	/**
	 * Both start true, but the constructor replaces them from GameData's saved switches.
	 */
	public boolean mSoundsMuted = true;
	public boolean mMusicMuted = true;
	
	public static SFXManager getInstance() {
		return INSTANCE;
	}

		public SFXManager() {
		
		MusicFactory.setAssetBasePath("sfx/");
		// A failed music load is only logged and leaves mMusic unassigned.
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(), ResourcesManager.getInstance().activity, "music.mp3");
			mMusic.setLooping(true);
			mMusic.setVolume(0.6f);
		} catch (IOException e) {
			Debug.e(e);
		}
		
		SoundManager soundManager = ResourcesManager.getInstance().engine.getSoundManager();
		
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mClick = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "click.ogg");
			sHitSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "hit.ogg");
			sStartSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "start.ogg");
			sGoalSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "goal.ogg");
			sHitsideSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "hitside.ogg");
			sBinggoSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "binggo.ogg");
			sMissSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "miss.ogg");
			sAddlifeSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "addlife.ogg");
			sRemovelifeSound = SoundFactory.createSoundFromAsset(soundManager,
					 ResourcesManager.getInstance().activity, "removelife.ogg");
			



		} catch (IOException e) {
			Debug.e(e);
		}

		// Opens preferences if that has not happened yet, so the switch reads below see saved
		// values; a switch of true means not muted.
		GameData.getInstance().init(ResourcesManager.getInstance().context);

		if(GameData.getInstance().getmMusicSwitch())
		{
			mMusicMuted = false;
			
		}else{	
			mMusicMuted = true;
			
		}
		if(GameData.getInstance().getmSoundSwitch())
		{
			mSoundsMuted = false;
		}else{	
			mSoundsMuted = true;
		}

	}

	/**
	 * Applies one volume to all nine effects; playSound also sets its own volume on each play.
	 */
	private static void setVolumeForAllSounds(final float pVolume) {
		mClick.setVolume(pVolume);
		sHitSound.setVolume(pVolume);
		sGoalSound.setVolume(pVolume);
		sStartSound.setVolume(pVolume);
		sHitsideSound.setVolume(pVolume);
		sBinggoSound.setVolume(pVolume);
		sMissSound.setVolume(pVolume);
		sAddlifeSound.setVolume(pVolume);
		sRemovelifeSound.setVolume(pVolume);
	}

	public static boolean isSoundMuted() {
		return getInstance().mSoundsMuted;
	}

	public static void setSoundMuted(final boolean pMuted) {
		getInstance().mSoundsMuted = pMuted;
		// Muted maps to volume 0 and unmuted to 1, and the stored sound switch is the inverse of
		// pMuted.
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!pMuted);
		

	}

	/**
	 * Flips the flag and returns the new value. For example, starting unmuted, it becomes muted,
	 * sets volume 0, saves the switch as false and returns true.
	 */
	public static boolean toggleSoundMuted() {
		getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
		setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
		GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted);
		return getInstance().mSoundsMuted;
	}

	public static boolean isMusicMuted() {
		return getInstance().mMusicMuted;
	}

	public static void setMusicMuted(final boolean pMuted) {
		getInstance().mMusicMuted = pMuted;
		// Muting pauses the music and unmuting plays it, whatever its state was before.
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!pMuted);
		

	}

	/**
	 * Behaves like setMusicMuted with the negated flag, and returns the new muted value.
	 */
	public static boolean toggleMusicMuted() {
		getInstance().mMusicMuted = !getInstance().mMusicMuted;
		if (getInstance().mMusicMuted) {
			mMusic.pause();
		} else {
			mMusic.play();
		}
		GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
		return getInstance().mMusicMuted;

	}
	
	/**
	 * Plays regardless of the music mute flag; resumeMusic is the variant that checks it.
	 */
	public static void playMusic() {
		mMusic.play();
	}

	public static void pauseMusic() {
		mMusic.pause();
	}

	/**
	 * Does nothing while music is muted, so muted music stays paused.
	 */
	public static void resumeMusic() {
		if (!isMusicMuted()) {
			mMusic.resume();
		}
	}

	public static float getMusicVolume() {
		return mMusic.getVolume();
	}

	public static void setMusicVolume(final float pVolume) {
		mMusic.setVolume(pVolume);
	}

	
	/**
	 * pRate and pVolume are set on the shared Sound object before each play, so they persist for
	 * later plays of the same effect.
	 */
	public static void playClick(final float pRate, final float pVolume) {
		playSound(mClick, pRate, pVolume);
	}
	
	public static void playsHitSound(final float pRate, final float pVolume) {
		playSound(sHitSound, pRate, pVolume);
	}
	
	
	
	public static void playsStartSound(final float pRate, final float pVolume) {
		playSound(sStartSound, pRate, pVolume);
	}
	
	public static void playsGoalSound(final float pRate, final float pVolume) {
		playSound(sGoalSound, pRate, pVolume);
	}
	
	
	public static void playsHitsideSound(final float pRate, final float pVolume) {
		playSound(sHitsideSound, pRate, pVolume);
	}
	
	public static void playsBinggoSound(final float pRate, final float pVolume) {
		playSound(sBinggoSound, pRate, pVolume);
	}
	
	public static void playsMissSound(final float pRate, final float pVolume) {
		playSound(sMissSound, pRate, pVolume);
	}
	
	public static void playsRemovelifeSound(final float pRate, final float pVolume) {
		playSound(sRemovelifeSound, pRate, pVolume);
	}
	
	public static void playsAddlifeSound(final float pRate, final float pVolume) {
		playSound(sAddlifeSound, pRate, pVolume);
	}
	
	/**
	 * Skips both the settings and the play while muted, so a muted effect keeps its previous rate
	 * and volume.
	 */
	private static void playSound(final Sound pSound, final float pRate, final float pVolume) {
		if (!isSoundMuted()) {
			pSound.setRate(pRate);
			pSound.setVolume(pVolume);
			pSound.play();
		}
	}
	}
