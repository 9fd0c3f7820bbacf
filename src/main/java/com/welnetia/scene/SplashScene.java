package com.welnetia.scene;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.SceneManager;

import org.andengine.entity.sprite.Sprite;

/**
 * Shows the splash image in the middle of the screen until the menu is ready.
 */
public class SplashScene extends BaseScene {

	@Override
	public void createScene() {
		attachChild(new Sprite(300, 500, resourcesManager.splash_region, vbom));
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		detachChildren();
		dispose();
	}
}
