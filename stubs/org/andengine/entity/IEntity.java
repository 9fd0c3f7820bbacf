// Stand-in for AndEngine: a scene-tree entity (AnchorCenter, y up).
package org.andengine.entity;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.opengl.util.GLState;

/**
 * Only part of AndEngine's IEntity; modifier and user-data methods are Entity's alone.
 */
public interface IEntity extends IUpdateHandler {
	IEntity getParent();

	void setParent(IEntity pEntity);

	boolean hasParent();

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	void sortChildren();

	int getZIndex();

	float getX();

	float getY();

	void setX(float pX);

	void setPosition(float pX, float pY);

	float getWidth();

	float getHeight();

	void setScale(float pScale);

	float getRotation();

	void setRotation(float pRotation);

	void setAlpha(float pAlpha);

	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] getSceneCenterCoordinates();

	void onDraw(GLState pGLState, Camera pCamera);
}
