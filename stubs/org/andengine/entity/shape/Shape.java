// Stand-in for AndEngine: a rectangular shape (scene-rectangle hit tests).
package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Shape extends Entity implements IShape {
	protected int mBlendFunctionSource, mBlendFunctionDestination;

	public Shape(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight);
	}

	public void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination) {
		mBlendFunctionSource = pBlendFunctionSource;
		mBlendFunctionDestination = pBlendFunctionDestination;
	}

	/** {minX, minY, maxX, maxY} in scene coordinates. */
	private static float[] getSceneBounds(IEntity pEntity) {
		// Mapping only these two corners makes a rotated shape test as the box they span;
		// AndEngine's shapes test touches and collisions against their rotated outline.
		float[] a = pEntity.convertLocalCoordinatesToSceneCoordinates(0, 0);
		float[] b = pEntity.convertLocalCoordinatesToSceneCoordinates(pEntity.getWidth(), pEntity.getHeight());
		return new float[] { Math.min(a[0], b[0]), Math.min(a[1], b[1]), Math.max(a[0], b[0]), Math.max(a[1], b[1]) };
	}

	public boolean contains(float pX, float pY) {
		float[] bounds = getSceneBounds(this);
		return pX >= bounds[0] && pX <= bounds[2] && pY >= bounds[1] && pY <= bounds[3];
	}

	public boolean collidesWith(IShape pOtherShape) {
		float[] a = getSceneBounds(this);
		float[] b = getSceneBounds(pOtherShape);
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
