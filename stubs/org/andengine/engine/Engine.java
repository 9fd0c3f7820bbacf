// Stand-in for AndEngine: the engine; a frame every 16 ms on the main looper.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	protected final Camera mCamera;
	protected Scene mScene;
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<>();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * Frames run on the main looper here; AndEngine updates on its own UpdateThread.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mFrame = this::onFrame;
	private boolean mRunning;
	private long mLastFrameMillis;

	/**
	 * Only the camera is taken; AndEngine also applies touch and audio options, creating sound and
	 * music managers only when asked.
	 */
	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	/** Frames every 16 ms on the main looper; elapsed time from SystemClock.uptimeMillis. */
	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastFrameMillis = SystemClock.uptimeMillis();
			mHandler.postDelayed(mFrame, 16);
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onFrame() {
		long now = SystemClock.uptimeMillis();
		float secondsElapsed = (now - mLastFrameMillis) / 1000f;
		mLastFrameMillis = now;
		onUpdate(secondsElapsed);
		if (mRunning) {
			mHandler.postDelayed(mFrame, 16);
		}
	}

	/** The engine's update handlers, then the scene, then the camera (and its HUD). */
	public void onUpdate(float pSecondsElapsed) {
		for (IUpdateHandler handler : new ArrayList<>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSecondsElapsed);
		}
		mCamera.onUpdate(pSecondsElapsed);
	}

	/** pSceneTouchEvent in scene coordinates; the HUD first (camera-relative), then the scene. */
	public boolean onTouchEvent(TouchEvent pSceneTouchEvent) {
		if (mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(new TouchEvent(pSceneTouchEvent.getX() - mCamera.getXMin(),
				pSceneTouchEvent.getY() - mCamera.getYMin(), pSceneTouchEvent.getAction()))) {
			return true;
		}
		return mScene != null && mScene.onSceneTouchEvent(pSceneTouchEvent);
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Scene getScene() {
		return mScene;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
