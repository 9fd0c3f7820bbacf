/*
 * Builds level objects for a GameScene from map object records. addEntity takes one record
 * (position, size, type string) and dispatches on the type to a builder that creates sprites,
 * invisible rectangles and static Box2D bodies, storing most of them in the scene's own fields.
 * Every builder first passes its entity through TransferPosition to turn map coordinates into
 * scene coordinates. The builders share the static body and userData fields, which addEntity
 * resets per call and reads after dispatch, so one addEntity call has to finish before the next
 * starts.
 */
package com.welnetia.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.mgoalkeeper.activity.GameActivity;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

public class Entities {

	// temp
	private static float mapH;
	private static float mapW;
	/**
	 * Set only by addWall; after dispatch addEntity tags it, when non-null, with a user-data map
	 * whose "type" is the record's type string.
	 */
	private static Body body;
	/**
	 * A fresh map per non-empty addEntity call; addGoalTop also writes "fix" into it and gives the
	 * same instance to both upper post bodies.
	 */
	private static HashMap<String, String> userData;

	// wall
	public static final Object LEVEL_TYPE_WALL = "ban";
	/**
	 * Matched against the record's type with equals, so a record matches only when its string is
	 * exactly one of these values, case included.
	 */
	public static final Object LEVEL_TYPE_GOALTOP = "goaltop";
	public static final Object LEVEL_TYPE_GOAL = "goal";
	public static final Object LEVEL_TYPE_OUTSIDE = "outside";
	public static final Object LEVEL_TYPE_ENEMY1 = "enemy1";
	public static final Object LEVEL_TYPE_ENEMY2 = "enemy2";
	public static final Object LEVEL_TYPE_ENEMY3 = "enemy3";
	public static final Object LEVEL_TYPE_ENEMY4 = "enemy4";

	/**
	 * Creates the entity for the given type and adds it to the scene
	 * 
	 * @param pParent
	 *            is the Parent Activity/Context
	 * @param pScene
	 *            is the Parent Scene
	 * @param pX
	 *            is horizontial position
	 * @param pY
	 *            is vertical position
	 * @param pWidth
	 *            is Width of Entity
	 * @param pHeight
	 *            is Height of Entity
	 * @param pType
	 *            is the object type
	 * @param pProperties
	 *            additional properties that the object may contain
	 */
	public static void addEntity(GameActivity pParent, GameScene pScene, int pX,
			int pY, int pWidth, int pHeight, String pType, Float mapWidth,
			Float mapHeight, HashMap<String, String> pProperties) {
		// An empty type string adds nothing and leaves the static state from the previous call as
		// it was. A type matching no constant still resets that state but builds nothing. mapWidth
		// and mapHeight are unboxed here, so a null throws NullPointerException.
		if (!pType.equals("")) {
			mapH = mapHeight;
			mapW = mapWidth;
			body = null;
			userData = new HashMap<String, String>();

			if (pType.equals(LEVEL_TYPE_WALL)) {
				addWall(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_GOALTOP)) {
				addGoalTop(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ENEMY1)) {
				addEnemy1(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ENEMY2)) {
				addEnemy2(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ENEMY3)) {
				addEnemy3(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_ENEMY4)) {
				addEnemy4(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_GOAL)) {
				addGoal(pScene, pX, pY, pWidth, pHeight, pProperties);
			} else if (pType.equals(LEVEL_TYPE_OUTSIDE)) {
				addOutside(pScene, pX, pY, pWidth, pHeight, pProperties);
			}

			// Only the wall builder assigns body, so only walls get the type tag here; the
			// goal-top bodies are tagged inside addGoalTop, and the other builders leave body
			// null.
			if (body != null) {
				userData.put("type", pType);
				body.setUserData(userData);
			}
		}
	}

	/**
	 * Treats the entity's current x and y as a top-left corner measured downward from the top of
	 * the camera, and moves the entity to its center in a y-up frame. Example: x 100, y 50, width
	 * 40, height 20 becomes (120, CAMERA_HEIGHT - 60).
	 */
	private static void TransferPosition(Entity entity) {
		entity.setPosition(entity.getX() + entity.getWidth() *0.5f, ResourcesManager.CAMERA_HEIGHT - entity.getY() - entity.getHeight()*0.5f);
	}

	/**
	 * Adds a wall
	 * 
	 * @param pScene
	 *            the Parent Scene
	 * @param pX
	 *            horizontal position
	 * @param pY
	 *            vertical position
	 * @param pWidth
	 *            Width of platform
	 * @param pHeight
	 *            Height of platform
	 * @param properties
	 *            (optional) additional properties of object
	 */
	private static void addWall(GameScene pScene, int pX, int pY, int pWidth,
			int pHeight, HashMap<String, String> properties) {
		// TransferPosition recenters the rectangle before the box body is built, so the body is
		// created at the converted position.
		final Rectangle wall = new Rectangle(pX, pY, pWidth, pHeight,
				ResourcesManager.getInstance().vbom);
		TransferPosition(wall);
		body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, wall,
				BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		// Walls go on the first child layer, the same layer as the goal and outside rectangles.
		pScene.getFirstChild().attachChild(wall);
	}

	/**
	 * 添加球门上檐
	 * 
	 * @param pScene
	 * @param pX
	 * @param pY
	 * @param pWidth
	 * @param pHeight
	 * @param properties
	 */
	private static void addGoalTop(GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		// The visible crossbar sprite sits on the last child layer; Z index 10 orders it among
		// that layer's children.
		pScene.goalTop = new Sprite(pX, pY,
				ResourcesManager.getInstance().mGoalTopRegion,
				ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.goalTop);
		pScene.getLastChild().attachChild(pScene.goalTop);
		pScene.goalTop.setZIndex(10);

		// Placed from the crossbar's already converted center, so it needs no TransferPosition:
		// same x and width, half the height, shifted up a quarter height. Example: a crossbar 80
		// tall centered at y 400 gives a plate 40 tall centered at y 420, covering the sprite's
		// upper half.
		pScene.goalTopRectangle = new Rectangle(pScene.goalTop.getX(),
				pScene.goalTop.getY() + pScene.goalTop.getHeight()*0.25f,
				pScene.goalTop.getWidth(), pScene.goalTop.getHeight()*0.5f,
				ResourcesManager.getInstance().vbom);
		pScene.getFirstChild().attachChild(pScene.goalTopRectangle);
		pScene.goalTopRectangle.setVisible(false);
		// 门板
		pScene.goalTopRectangleBody = PhysicsFactory.createBoxBody(
				pScene.mPhysicsWorld, pScene.goalTopRectangle,
				BodyDef.BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		// The connector keeps the hidden rectangle at its static body's position and rotation.
		pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				pScene.goalTopRectangle, pScene.goalTopRectangleBody, true, true));
		// 添加球杆
		// 左下
		Rectangle leftdown = new Rectangle(pScene.goalTop.getX()-pScene.goalTop.getWidth()*0.5f+5, 
				pScene.goalTop.getY(), 15, 15,
				ResourcesManager.getInstance().vbom);
        // Post boxes are placed relative to the crossbar center: lower ones 5 inward from its ends
        // at 15 by 15, upper ones 50 inward and 34 higher at 10 by 10. Example: a crossbar 300
        // wide centered at x 400 gives lower posts at 255 and 545 and upper posts at 300 and 500.
        pScene.getLastChild().attachChild(leftdown);
        leftdown.setVisible(false);
        // The post bodies get no PhysicsConnector; the hidden rectangles only size and place them.
        pScene.mLeftDownBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, leftdown, BodyDef.BodyType.StaticBody,
        		GameScene.STATIC_FIXTURE_DEF);
        // 左上
        Rectangle lefttop = new Rectangle(pScene.goalTop.getX()-pScene.goalTop.getWidth()*0.5f+50, 
        		pScene.goalTop.getY() + 34, 10, 10,
				ResourcesManager.getInstance().vbom);
        pScene.getLastChild().attachChild(lefttop);
        lefttop.setVisible(false);
        // The upper posts use FIX_FIXTURE_DEF instead of STATIC_FIXTURE_DEF and are the only
        // goal-top bodies tagged "fix".
        pScene.mLeftTopBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, lefttop, BodyDef.BodyType.StaticBody,
        		GameScene.FIX_FIXTURE_DEF);
        // This is the map addEntity created for this call; since body stays null for this type,
        // addEntity adds no "type" entry afterwards.
        userData.put("type", "fix");
		pScene.mLeftTopBody.setUserData(userData);
		// 右下
        Rectangle rightdown = new Rectangle(pScene.goalTop.getX()+pScene.goalTop.getWidth()*0.5f-5, 
        		pScene.goalTop.getY(), 15, 15,
				ResourcesManager.getInstance().vbom);
        pScene.getLastChild().attachChild(rightdown);
        rightdown.setVisible(false);
        pScene.mRightDownBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, rightdown, BodyDef.BodyType.StaticBody,
        		GameScene.STATIC_FIXTURE_DEF);
        // 右上
        Rectangle righttop = new Rectangle(pScene.goalTop.getX()+pScene.goalTop.getWidth()*0.5f-50, 
        		pScene.goalTop.getY() + 34, 10, 10,
				ResourcesManager.getInstance().vbom);
        pScene.getLastChild().attachChild(righttop);
        righttop.setVisible(false);
        pScene.mRightTopBody = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, righttop, BodyDef.BodyType.StaticBody,
        		GameScene.FIX_FIXTURE_DEF);
        // The second put writes the same key into the same map, so both upper post bodies hold one
        // shared map with type "fix".
        userData.put("type", "fix");
        pScene.mRightTopBody.setUserData(userData);
	}

	private static void addEnemy1(GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		// The goalkeeper uses the shared keeper region directly, while enemies 2 to 4 each take a
		// deepCopy of it.
		pScene.mGoalkeeper = new Enemy(pX, pY,
				ResourcesManager.getInstance().mKeeperRegion,
				ResourcesManager.getInstance().vbom, pScene);
		TransferPosition(pScene.mGoalkeeper);
		pScene.getLastChild().attachChild(pScene.mGoalkeeper);
		pScene.mGoalkeeper.setCullingEnabled(true);
		pScene.mGoalkeeper.setZIndex(100);
		// initx and inity record the position after TransferPosition, that is the scene
		// coordinates of the map spot.
		pScene.mGoalkeeper.initx = pScene.mGoalkeeper.getX();
		pScene.mGoalkeeper.inity = pScene.mGoalkeeper.getY();
	}

	private static void addEnemy2(GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		// The deep copy gives this enemy its own region instance rather than the one the
		// goalkeeper uses.
		pScene.mEnemy2 = new Enemy(pX, pY,
				ResourcesManager.getInstance().mKeeperRegion.deepCopy(),
				ResourcesManager.getInstance().vbom, pScene);
		TransferPosition(pScene.mEnemy2);
		pScene.getLastChild().attachChild(pScene.mEnemy2);
		pScene.mEnemy2.setZIndex(100);
		pScene.mEnemy2.showNormal();
		pScene.mEnemy2.setCullingEnabled(true);
		pScene.mEnemy2.initx = pScene.mEnemy2.getX();
		pScene.mEnemy2.inity = pScene.mEnemy2.getY();
		// initx and inity are captured before this move, so they keep the map spot while the
		// sprite waits at (2000, 2000).
		pScene.mEnemy2.setPosition(2000, 2000);
	}

	private static void addEnemy3(GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		pScene.mEnemy3 = new Enemy(pX, pY,
				ResourcesManager.getInstance().mKeeperRegion.deepCopy(),
				ResourcesManager.getInstance().vbom, pScene);
		TransferPosition(pScene.mEnemy3);
		pScene.getLastChild().attachChild(pScene.mEnemy3);
		pScene.mEnemy3.setZIndex(100);
		pScene.mEnemy3.showNormal();
		pScene.mEnemy3.setCullingEnabled(true);
		pScene.mEnemy3.initx = pScene.mEnemy3.getX();
		pScene.mEnemy3.inity = pScene.mEnemy3.getY();
		// Same parking as mEnemy2, after the map spot has been recorded.
		pScene.mEnemy3.setPosition(2000, 2000);
	}

	private static void addEnemy4(GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		pScene.mEnemy4 = new Enemy(pX, pY,
				ResourcesManager.getInstance().mKeeperRegion.deepCopy(),
				ResourcesManager.getInstance().vbom, pScene);
		TransferPosition(pScene.mEnemy4);
		pScene.getLastChild().attachChild(pScene.mEnemy4);
		pScene.mEnemy4.setZIndex(100);
		pScene.mEnemy4.showNormal();
		pScene.mEnemy4.setCullingEnabled(true);
		pScene.mEnemy4.initx = pScene.mEnemy4.getX();
		pScene.mEnemy4.inity = pScene.mEnemy4.getY();
		pScene.mEnemy4.setPosition(2000, 2000);
	}

	private static void addGoal(GameScene pScene, int pX, int pY, int pWidth,
			int pHeight, HashMap<String, String> properties) {
		// The goal area is only an invisible rectangle with no body, so addEntity attaches no user
		// data for it.
		pScene.goalRectangle = new Rectangle(pX, pY, pWidth, pHeight,
				ResourcesManager.getInstance().vbom);
		TransferPosition(pScene.goalRectangle);
		pScene.getFirstChild().attachChild(pScene.goalRectangle);
		pScene.goalRectangle.setVisible(false);
	}

	/**
	 * pScene is final because the anonymous rectangle below reads it on every update.
	 */
	private static void addOutside(final GameScene pScene, int pX, int pY,
			int pWidth, int pHeight, HashMap<String, String> properties) {
		Rectangle outside = new Rectangle(pX, pY, pWidth, pHeight,
				ResourcesManager.getInstance().vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Checked on every update: while the ball sprite overlaps the rectangle, the
				// isballoutside flag lets nextBall run only on the first such frame, until
				// isballoutside is set back to false.
				if (this.collidesWith(pScene.mBallSprite)) {
					if (pScene.isballoutside == false) {
						pScene.isballoutside = true;
						pScene.nextBall();
					}
				}
				// The super call keeps the normal entity update running after the check.
				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		TransferPosition(outside);
		pScene.getFirstChild().attachChild(outside);
		outside.setVisible(false);
	}
}
