/*
 * Tests the main menu against the Robolectric application's real SharedPreferences. The sound icon
 * sets both mute flags together, stores them and is read back after a relaunch. Share and the exit
 * board's ad start intents that Robolectric's activity shadow records. The menu keeper dives while
 * idle, and activity pause and resume drive the music.
 */
package com.mgoalkeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.ADboard;

import org.andengine.audio.music.Music;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The main menu's controls, its keeper, and leaving the app. */
public class MenuTest extends Player {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(GameData.MYPREFS, Context.MODE_PRIVATE);
	}

	private Music music() {
		return get(SFXManager.getInstance(), "mMusic");
	}

	private void tapSound() {
		MainMenuScene menu = (MainMenuScene) scene();
		tap(menu.soundMenu.getX(), menu.soundMenu.getY());
	}

	@Test
	public void soundIconMutesStoresAndTheNextLaunchStartsMuted() throws Exception {
		launchToMenu();
		AnimatedSprite icon = ((MainMenuScene) scene()).soundMenu;
		// Tile 0 means sound on, tile 1 muted.
		assertEquals(0, icon.getCurrentTileIndex());
		tapSound();
		assertEquals(1, icon.getCurrentTileIndex());
		assertTrue(SFXManager.isSoundMuted() && SFXManager.isMusicMuted());
		assertFalse(music().isPlaying());
		// The defaults are true, so false proves that false was stored.
		assertFalse(prefs().getBoolean("soundswitch", true) || prefs().getBoolean("musicswitch", true));

		tapSound();
		assertEquals(0, icon.getCurrentTileIndex());
		assertFalse(SFXManager.isSoundMuted() || SFXManager.isMusicMuted());
		assertTrue(music().isPlaying());
		assertTrue(prefs().getBoolean("soundswitch", false) && prefs().getBoolean("musicswitch", false));

		tapSound();
		// Tears the activity down, clears the singletons through freshProcess and relaunches; tile
		// 1 afterwards shows the stored mute was read back.
		controller.pause().stop().destroy();
		freshProcess();
		launchToMenu();
		assertEquals(1, ((MainMenuScene) scene()).soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
	}

	@Test
	public void shareSendsTheBestScoreThroughAChooser() {
		prefs().edit().putInt("bestscore", 17).commit();
		launchToMenu();
		MainMenuScene menu = (MainMenuScene) scene();
		tap(menu.sharebutton.getX(), menu.sharebutton.getY());
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Goalkeeper SHARE", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		String text = share.getStringExtra(Intent.EXTRA_TEXT);
		// Only the start and the end of the text are fixed, with the stored best of 17 at the
		// start.
		assertTrue(text, text.startsWith("My best score is 17 ") && text.endsWith("?id=com.mgoalkeeper"));
	}

	@Test
	public void exitBoardSlidesInWithAnAdThatOpensItsStorePage() {
		launchToMenu();
		MainMenuScene menu = (MainMenuScene) scene();
		ADboard board = get(menu, "mADboard");
		tap(menu.exitbutton.getX(), menu.exitbutton.getY());
		frames(1.1f);
		assertTrue(ADboard.isexitmenushowed);
		assertEquals(850, board.getY(), 0);
		back();
		frames(1.1f);
		assertFalse(ADboard.isexitmenushowed);
		// Back at the menu with the board out slides it back to y 0.
		assertEquals(0, board.getY(), 0);

		back();
		frames(1.1f);
		IEntity ad = board.getFirstChild();
		// The tap aims at the centre of the board's first child, converted to scene coordinates so
		// it lands wherever the board is.
		float[] at = ad.convertLocalCoordinatesToSceneCoordinates(ad.getWidth() / 2, ad.getHeight() / 2);
		tap(at[0], at[1]);
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		int index = get(board, "index");
		// The store id ends with the board's private index.
		assertEquals("market://details?id=com.example.game" + index, store.getDataString());
	}

	@Test
	public void idleKeeperDivesEveryThreeSeconds() {
		launchToMenu();
		AnimatedSprite keeper = get(scene(), "mGoalkeeper");
		frames(2.3f);
		// The keeper is still at its rest x of 310 at 2.3 s.
		assertEquals(310, keeper.getX(), 0);
		frames(0.6f);
		float dive = keeper.getX() - 310;
		// By 2.9 s it has dived more than 40 px, and the sprite is flipped only for a dive to the
		// right.
		assertTrue("dived " + dive, Math.abs(dive) > 40);
		assertEquals(dive > 0, keeper.isFlippedHorizontal());
		frames(1.2f);
		assertEquals(310, keeper.getX(), 0);
		frames(2f);
		// Back at 310 by 4.1 s, then off it again by 6.1 s.
		assertNotEquals(310, keeper.getX(), 1);
	}

	@Test
	public void leavingPausesTheMusicAndReturningResumesItUnlessMuted() {
		launchToMenu();
		// Pausing the activity pauses the music through onPause.
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
		tapSound();
		controller.pause();
		controller.resume();
		// Once muted, a resume does not restart the music.
		assertFalse(music().isPlaying());
	}
}
