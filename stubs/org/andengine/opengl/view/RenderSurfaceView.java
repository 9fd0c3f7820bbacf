// Stand-in for AndEngine: the render view; turns MotionEvents into TouchEvents.
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(Context pContext, Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	/**
	 * x = eventX * cameraWidth / viewWidth + camera xMin, y = cameraHeight * (1 - eventY /
	 * viewHeight) + camera yMin (y up). A view not laid out yet counts as camera-sized.
	 */
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		int action = pMotionEvent.getActionMasked();
		if (action != TouchEvent.ACTION_DOWN && action != TouchEvent.ACTION_MOVE && action != TouchEvent.ACTION_UP
				&& action != TouchEvent.ACTION_CANCEL) {
			return false;
		}
		Camera camera = mEngine.getCamera();
		float viewWidth = getWidth() > 0 ? getWidth() : camera.getWidth();
		float viewHeight = getHeight() > 0 ? getHeight() : camera.getHeight();
		float x = pMotionEvent.getX() * camera.getWidth() / viewWidth + camera.getXMin();
		float y = camera.getHeight() * (1 - pMotionEvent.getY() / viewHeight) + camera.getYMin();
		mEngine.onTouchEvent(new TouchEvent(x, y, action));
		return true;
	}
}
