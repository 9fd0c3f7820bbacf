package com.welnetia.tiledmap;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welnetia.manager.ResourcesManager;

import java.util.HashMap;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.texture.region.ITextureRegion;

/*
 * 绳索类，
 * 
 * 用途：
 * 如果只想在两个物体间连线，设置好两个被联系body，以及起始建立点，设置lenth 为1即可
 */
public class Rope {
	HashMap<String, String> userData = new HashMap<String, String>();
	/** Maximum lenth of rope */
	private static final int MAXLENTH = 30;
	// variables
	private Sprite box;
	private RevoluteJointDef revolute_joint;
	private Body body;
	private Body link;
	private Body lastbody;

	/**
	 * Adds a rope between two bodies
	 * 
	 * @param pAttachStart
	 *            body the rope starts at
	 * @param pAttachEnd
	 *            body the rope ends at
	 * @param pPhysicsWorld
	 *            PhysicsWorld to attach the rope to
	 * @param pScene
	 *            Scene to attach to rope
	 * @param lenth
	 *            Lenth of the rope
	 * @param ropeImg
	 *            texture of a rope element
	 */
	public Rope(final Body pAttachStart, final Body pAttachEnd,
			final PhysicsWorld pPhysicsWorld, final Scene pScene, int lenth,
			ITextureRegion ropeImg) {
		// Converts the start body's center from meters to pixels. For example, 10m becomes 320px.
		float IanchorX = pAttachStart.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
		float IanchorY = pAttachStart.getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT;
		Vector2 pos = new Vector2();
		// Requests above MAXLENTH are clamped to 30 elements.
		if (lenth > MAXLENTH) {
			lenth = MAXLENTH; // make sure to not exceed rope limit
		}

		/* Set shape of rope elemetn and build joints to each other */
		FixtureDef objectFixtureDef = PhysicsFactory.createFixtureDef(1.0f,
				0.0f, 0.5f);
		link = pAttachStart; // first point to attach to
		for (int i = 0; i < lenth; i++) {
			// Each element sits one texture width to the right of the previous one, on the start
			// body's y.
			float anchorFaceX = IanchorX + ropeImg.getWidth(); // elemet position, top-left edge of new element will be at chosen x

			/* Create and attach rope element */
			box = new Sprite(anchorFaceX, IanchorY, ropeImg,
					ResourcesManager.getInstance().vbom);
			body = PhysicsFactory.createBoxBody(pPhysicsWorld, box,
					BodyDef.BodyType.DynamicBody, objectFixtureDef);

			body.setLinearDamping(1.5f);
			body.setAngularDamping(40f);
			pScene.getLastChild().attachChild(box);
			// Every element and pAttachStart share this one map, so all are tagged "rope". This
			// overwrites any user data pAttachStart had.
			userData.put("type", "rope");
			body.setUserData(userData);
			userData.put("type", "rope");
			link.setUserData(userData);

			/* Set anchor position */
			pos.x = box.getX();
			pos.y = box.getY();
			box.setUserData(body);
			pPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
					box, body, true, true));

			/* Set "physical" anchor to join first and second rope elements */
			revolute_joint = new RevoluteJointDef();
			revolute_joint.collideConnected = false;
			revolute_joint.enableLimit = false;
			revolute_joint.enableMotor = false;
			// mul scales pos in place by 1/32, turning pixels into meters, for example 320px to
			// 10m. The final joint reuses this converted pos.
			revolute_joint.initialize(link, body, pos.mul(0.03125f));
			pPhysicsWorld.createJoint(revolute_joint);
			/*
			 * Set the previous rope element to the current one and the current
			 * one to the new element
			 */
			IanchorX = anchorFaceX;
			// After the loop, lastbody is the newest element. The end joint and getLastBody use
			// this body.
			lastbody = body;
			link = body;
		}
		revolute_joint = new RevoluteJointDef();
		revolute_joint.collideConnected = false;
		revolute_joint.enableLimit = false;
		revolute_joint.enableMotor = false;
		// pos has already been converted to meters inside the loop
		revolute_joint.initialize(lastbody, pAttachEnd, pos);
		pPhysicsWorld.createJoint(revolute_joint);
	}

	public Body getLastBody() {
		return lastbody;
	}
}
