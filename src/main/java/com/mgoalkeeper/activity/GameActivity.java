/*
 * Builds a fixed-portrait AndEngine engine around a ShakeCamera sized by ResourcesManager. It
 * prepares the resource and data singletons, then lays a banner view over the bottom of the render
 * view. onCreateScene hands the engine the splash scene, and a 2 s timer replaces it with the menu
 * and starts the music unless it is muted. After that, onPause and onResume pause and resume the
 * music. Back goes to whichever scene SceneManager holds, and every ad call is posted to the UI
 * thread.
 */
package com.mgoalkeeper.activity;

import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.adnetwork.BannerAd;
import com.adnetwork.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.SimpleBaseGameActivity;

/**
 * The launcher activity: a portrait engine, the splash, then the main menu with its music.
 */
public class GameActivity extends SimpleBaseGameActivity {

	public static final boolean DEBUG = false;

	private ShakeCamera mCamera;
	private BannerAd mBannerAd;
	private InterstitialAd mInterstitialAd;
	/**
	 * Becomes true only when the menu timer fires, so a pause or resume during the splash leaves
	 * SFXManager's music alone.
	 */
	private boolean mSoundsLoaded;

	@Override
	public EngineOptions onCreateEngineOptions() {
		mCamera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// The first argument asks for full screen; RatioResolutionPolicy keeps the camera's
		// width-to-height ratio on any screen shape.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), mCamera);
	}

	@Override
	protected void onCreateResources() {
		// Must come before onCreateScene, because SceneManager.setScene reaches the engine through
		// ResourcesManager.getInstance().engine.
		ResourcesManager.prepareManager(mEngine, this, mCamera, this, getVertexBufferObjectManager());
		GameData.getInstance().init(this);
		GameData.getInstance().vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		mBannerAd = new BannerAd(this);
		// The height is 50 dp in pixels, e.g. 50 * 2.0 = 100 px at density 2; addContentView lays
		// the banner over the render view, pinned to the bottom.
		addContentView(mBannerAd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				(int) (50 * getResources().getDisplayMetrics().density), Gravity.BOTTOM));
		mInterstitialAd = new InterstitialAd();
	}

	@Override
	protected Scene onCreateScene() {
		SceneManager.getInstance().createSplashScene();
		// The splash stays for two seconds, then the menu replaces it and the music starts.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Removes the spent timer from the engine's update handlers.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
				mSoundsLoaded = true;
				if (!SFXManager.isMusicMuted()) {
					SFXManager.playMusic();
				}
			}
		}));
		// Still the splash here: the menu only replaces it when the timer fires.
		return SceneManager.getInstance().getCurrentScene();
	}

	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if (pKeyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true consumes Back, so the activity is not finished by it; each scene
			// decides what Back does.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mSoundsLoaded) {
			SFXManager.pauseMusic();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mSoundsLoaded) {
			SFXManager.resumeMusic();
		}
	}

	public void savePreferences() {
		GameData.getInstance().saveBestScore();
	}

	public void loadInterstitialAds() {
		// The load runs later on the UI thread, not before this method returns.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mInterstitialAd.load();
			}
		});
	}

	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mInterstitialAd.show();
			}
		});
	}

	public void showBannerAds() {
		setBannerVisibility(View.VISIBLE);
	}

	public void hideBannerAds() {
		setBannerVisibility(View.GONE);
	}

	/**
	 * Both show and hide end here; View visibility is changed on the UI thread, as Android
	 * requires for views.
	 */
	private void setBannerVisibility(final int pVisibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mBannerAd.setVisibility(pVisibility);
			}
		});
	}
}
