package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;

/**
 * Singleton that keeps the current scene and moves between the splash, the menu and the game.
 * Each move disposes the scene it leaves.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH,
		SCENE_MENU,
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	public void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene() {
		ResourcesManager.getInstance().loadSplashScreen();
		setScene(new SplashScene());
	}

	/**
	 * The first menu: loads its resources, shows it and drops the splash.
	 */
	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		final BaseScene splashScene = currentScene;
		setScene(new MainMenuScene());
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * From the menu, swaps the menu textures for the game's; from a game (restart), only replaces
	 * the scene.
	 */
	public void loadGameScene(final Engine pEngine) {
		final boolean restart = currentScene instanceof GameScene;
		currentScene.disposeScene();
		if (!restart) {
			ResourcesManager.getInstance().unloadMenuTextures();
			ResourcesManager.getInstance().loadGameResources();
		}
		setScene(new GameScene());
	}

	public void createMenuFromGameScene(final Engine pEngine) {
		currentScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		setScene(new MainMenuScene());
	}
}
