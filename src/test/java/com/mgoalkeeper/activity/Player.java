package com.mgoalkeeper.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the game as a player does: GameActivity from the launcher intent, touches through its
 * render view in camera coordinates (600 x 1000, y up), Back as a key event, frames on the
 * looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Player {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** A new process for each test: the game's singletons start empty. */
	@Before
	public void freshProcess() throws Exception {
		set(GameData.class, null, "INSTANCE", null);
		GameData.gamePreferences = null;
		ADboard.isexitmenushowed = false;
	}

	protected GameActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mgoalkeeper");
		boolean first = controller == null;
		controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
		activity = controller.get();
		if (first) {
			// SFXManager is made once, from the first engine: back to its state for fresh preferences.
			SFXManager.getInstance().mMusicMuted = false;
			SFXManager.getInstance().mSoundsMuted = false;
			SFXManager.pauseMusic();
		}
		return activity;
	}

	/** Launches and lets the splash give way to the menu. */
	protected GameActivity launchToMenu() {
		launch();
		frames(2.5f);
		return activity;
	}

	protected void frames(float pSeconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (pSeconds * 1000)));
	}

	protected BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected void touch(int pAction, float pX, float pY) {
		View view = activity.getRenderSurfaceView();
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * view.getWidth() / 600f,
				(1 - pY / 1000f) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float pX, float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
	}

	protected void swipe(float pFromX, float pFromY, float pToX, float pToY) {
		touch(MotionEvent.ACTION_DOWN, pFromX, pFromY);
		touch(MotionEvent.ACTION_MOVE, pToX, pToY);
		touch(MotionEvent.ACTION_UP, pToX, pToY);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A field of pObject, or a static field of pObject when it is a class. */
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object pObject, String pField) {
		try {
			return pObject instanceof Class ? (T) field((Class<?>) pObject, pField).get(null)
					: (T) field(pObject.getClass(), pField).get(pObject);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Class<?> pClass, Object pObject, String pField, Object pValue) throws Exception {
		field(pClass, pField).set(pObject, pValue);
	}

	private static Field field(Class<?> pClass, String pName) {
		for (Class<?> c = pClass; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(pName);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + pName + " in " + pClass);
	}
}
