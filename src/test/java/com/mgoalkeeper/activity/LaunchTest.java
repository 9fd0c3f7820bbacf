/*
 * Checks start-up from the launcher intent. The splash is current in SceneManager and in the
 * engine at once. After 2.5 s of frames the menu has replaced it, the splash region is released
 * and the music is playing and looping. print writes the menu's buttons to standard output and
 * fails if the menu has no children.
 */
package com.mgoalkeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

/** The launcher starts the engine, shows the splash, then the menu with its music. */
public class LaunchTest extends Player {

	@Test
	public void launchShowsSplashThenMenuWithMusic() {
		launch();
		assertTrue(scene() instanceof SplashScene);
		assertEquals(scene(), activity.getEngine().getScene());
		// 2.5 s is past GameActivity's 2 s splash timer.
		frames(2.5f);
		MainMenuScene menu = (MainMenuScene) scene();
		assertEquals(menu, activity.getEngine().getScene());
		// unloadSplashScreen in createMenuScene clears the region.
		assertNull(ResourcesManager.getInstance().splash_region);
		Music music = get(SFXManager.getInstance(), "mMusic");
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
		print(menu);
	}

	/** What a player sees: the scene and its buttons (the README's start command shows it). */
	private void print(MainMenuScene pMenu) {
		System.out.println("On screen: " + activity.getTitle() + ", " + pMenu.getClass().getSimpleName());
		for (Object[] button : new Object[][] { { "sound", pMenu.soundMenu }, { "share", pMenu.sharebutton },
				{ "logo", pMenu.logo }, { "play", pMenu.playbutton }, { "exit", pMenu.exitbutton } }) {
			Sprite sprite = (Sprite) button[1];
			System.out.println(String.format("  %-6s at (%.0f, %.0f), %.0f x %.0f", button[0], sprite.getX(),
					sprite.getY(), sprite.getWidth(), sprite.getHeight()));
		}
		assertFalse(pMenu.getChildCount() == 0);
	}
}
