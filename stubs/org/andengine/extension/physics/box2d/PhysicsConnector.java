// Stand-in for AndEngine's Box2D extension PhysicsConnector.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

/**
 * Puts the entity's centre on the body (metres * 32 = pixels; y up in both) and, since entity
 * rotation is clockwise degrees while Box2D angles are counter-clockwise radians, sets the
 * entity's rotation to -degrees(angle).
 */
public class PhysicsConnector implements IUpdateHandler {
	protected final IEntity mEntity;
	protected final Body mBody;
	protected final boolean mUpdatePosition;
	protected final boolean mUpdateRotation;

	public PhysicsConnector(final IEntity pEntity, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mEntity = pEntity;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (this.mUpdatePosition) {
			final Vector2 position = this.mBody.getPosition();
			this.mEntity.setPosition(position.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, position.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (this.mUpdateRotation) {
			this.mEntity.setRotation((float) -Math.toDegrees(this.mBody.getAngle()));
		}
	}

	@Override
	public void reset() {
	}
}
