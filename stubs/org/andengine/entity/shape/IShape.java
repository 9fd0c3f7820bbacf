// Stand-in for AndEngine: an entity with an area (touchable, collidable).
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

public interface IShape extends IEntity, ITouchArea {
	boolean collidesWith(IShape pOtherShape);

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
