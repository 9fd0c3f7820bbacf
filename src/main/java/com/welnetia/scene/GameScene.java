/*
 * Runs one round of the goalkeeper game: it loads a tiled level, builds the Box2D ball, a jointed
 * rope goal net and the HUD, then loops shots at the player. After the "Ready"/"Go" intro,
 * showBall rolls the ball in from a side edge, launchShooterMan runs the shooter onto it and
 * shootBall fires one of nine curved shots. A swipe on release picks a keeper dive through
 * moveGoalkeeper. The per-frame update handler counts a ball that reaches goalRectangle as a miss
 * that costs a life, and every path that ends a shot goes through nextBall, which re-serves after
 * a delay. Shared flags such as isshooting, isgoaltouched and isballoutside keep each shot from
 * being scored or ended twice.
 */
package com.welnetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Enemy;
import com.welnetia.tiledmap.Entities;
import com.welnetia.tiledmap.ShooterMan;
import com.welnetia.tiledmap.SpriteChain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.BaseParticleEmitter;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.math.MathUtils;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseQuadInOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class GameScene extends BaseScene implements IOnSceneTouchListener,
		IOnAreaTouchListener {

	/**
	 * Created in createScene with zero gravity and registered on this scene, so it only steps
	 * while the scene itself is updated.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	private HUD hud;
	private Sprite boardMenu,exittMenu,restartMenu;

	/**
	 * Attached first and second in createScene, so getFirstChild() returns firstlayer, which holds
	 * the background, ball, shadow and tail.
	 */
	private Entity firstlayer, lastlayer;

	private Body mBallBody;

	private Sprite mBallShadow;
	private AnimatedSprite mFakeBallSprite;
	public AnimatedSprite mBallSprite;
	private SpriteParticleSystem tailParticleSystem;
	private BaseParticleEmitter tailParticleemitter;

	/**
	 * Goal post bodies that this class reads but never assigns; createScene needs the two "Down"
	 * bodies as rope anchors.
	 */
	public Body mLeftTopBody, mLeftDownBody,mRightTopBody, mRightDownBody;
	
	public Body goalTopRectangleBody;

	public Vector2 mContactVector;

	/**
	 * Cleared when a dive starts and set back when the dive animation ends, so one dive has to
	 * finish before the next swipe counts.
	 */
	public boolean iskeepercanmove;
	private boolean isballonair, iscombo;

	public Enemy mGoalkeeper, mEnemy2, mEnemy3, mEnemy4;

	private ShooterMan mShooterMan;
	public Rectangle goalRectangle,goalTopRectangle;
	public Sprite goalTop;

	public SpriteParticleSystem particleSystem;
	public PointParticleEmitter ppe;
	public VelocityParticleInitializer<Sprite> initialv;

	public SpriteParticleSystem sweatparticleSystem;
	public PointParticleEmitter sweatppe;
	public VelocityParticleInitializer<Sprite> sweatinitialv;

	/**
	 * Seconds left before the star hit particle system has spawning switched off; it is public so
	 * the value can be raised from outside.
	 */
	public float mudTime;

	/**
	 * Rope link bodies, static and rebuilt by createRopeNet; each list is kept in the same order
	 * as its matching chain list.
	 */
	public static ArrayList<Body> rope1links;
	public static ArrayList<Body> rope2links;
	public static ArrayList<Body> lastropelinks;

	/**
	 * Rope sprites: net1Chains and net2Chains hold one chain per link of each side rope, and
	 * netChains holds the four cross lines in the fixed order that updateRope relies on.
	 */
	public static ArrayList<SpriteChain> netChains;
	public static ArrayList<SpriteChain> net1Chains;
	public static ArrayList<SpriteChain> net2Chains;
	public static ArrayList<SpriteChain> netlastChains;

	/**
	 * Pixel endpoints for the net lines: m1/m2 are the right and left anchor posts, and the x2/y2
	 * and x3/y3 pairs are the second and fourth links of each rope, refreshed every frame.
	 */
	public static float m1linestartx, m1linestarty, m2linestartx, m2linestarty,
			netline1startx2, netline1starty2, netline2startx2, netline2starty2,
			netline1startx3, netline1starty3, netline2startx3, netline2starty3;

	public boolean isballoutside;
	public boolean showenemy1, showenemy2, showenemy3, showenemy4;
	private boolean isgoaltouched, ishitside, isover;
	/**
	 * True once the current shot has ended (side hit, rebound, slow-down or leaving the field); it
	 * blocks shootBall until showBall clears it.
	 */
	private boolean isshooting;

	/**
	 * ballforcex and ballforcey are the steady curve force applied to the ball every frame;
	 * ballforcex decays toward zero in the update handler.
	 */
	private float ballforcex, ballforcey, windforcex, windforcey,
			ballforcedy, maxdx;

	/**
	 * Shared HashMap set as Box2D user data; reassigned rather than reused so that bodies already
	 * tagged keep their own map.
	 */
	private static HashMap<String, String> userData;

	/**
	 * Leftmost and rightmost finger positions reached during the current drag, used on release to
	 * choose the dive.
	 */
	private float leftfingerx, leftfingery, rightfingerx, rightfingery;
	private float startx, starty, endx, endy;
	float tempstartx, tempstarty;

	private Random mRandom;

	private int mLevel = 0;
	private int mChapter = 0;
	private Sprite mMissedSprite, mSavedSprite, mReadySprite, mGoSprite,
			mHandSprite;
	private Text mGoalScoreText;

	private boolean isbounce, isgamestarting;

	private TMXTiledMap mTMXTiledMap;

	private Sprite mScoreboardSprite;
	private Text mScoreText, mHighScoreText;
	/**
	 * Remaining lives, from 10 down; game over is scheduled when it reaches zero or below.
	 */
	public int life;
	private int hitcount, timeBonus;
	private ArrayList<Sprite> mLifes, mLifeDarks;

	private ContactListener mContactListener;

	/**
	 * Box2D collision category bits. Two fixtures collide only when each one's category is in the
	 * other's mask.
	 */
	private static final short WALL = 1;
	private static final short OBJECT = 2;
	private static final short FIX = 4;
	private static final short BALL = 8;
	private final static short ROPE = 64;
	/**
	 * With these masks the ball hits walls, other balls and rope links; rope links hit only fix
	 * bodies and the ball, so links never push each other or the walls; fix bodies touch only
	 * rope.
	 */
	private final static short MASK = WALL | OBJECT | BALL;
	private final static short MASK_BALL = WALL | BALL | ROPE;
	private final static short MASK_ROPE = FIX | BALL;
	private final static short MASK_FIX = ROPE;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group index.
	 */
	public static final FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(10, 0.4f, 0.3f, false, WALL, MASK, (short) 0);

	/**
	 * Dense and fairly bouncy ball, which also collides with the net rope.
	 */
	public static final FixtureDef BALL_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(18, 0.6f, 0.3f, false, BALL, MASK_BALL,
					(short) 0);

	/**
	 * Passes no filter arguments, so fixtures built from it keep the library's default filter.
	 */
	public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.4f, 0.5f, false);

	/**
	 * Rope links are light and have no bounce, with high friction.
	 */
	public static final FixtureDef OBJECT_ROPE_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0, 10, false, ROPE, MASK_ROPE, (short) 0);

	/**
	 * Fix bodies only ever interact with rope links, through MASK_FIX.
	 */
	public static final FixtureDef FIX_FIXTURE_DEF = PhysicsFactory
			.createFixtureDef(1, 0.5f, 10, false, FIX, MASK_FIX, (short) 0);

	/**
	 * Resets every per-round flag and counter and allocates fresh chain lists; createScene calls
	 * it first because the static chain lists would otherwise keep sprites from an earlier scene.
	 */
	private void init() {
		ballforcex = ballforcey = ballforcedy = maxdx = 0;
		mudTime = 0.01f;
		timeBonus = 0;
		isover = false;
		isshooting = false;
		isgoaltouched = false;
		isballoutside = false;
		ishitside = false;
		isbounce = false;
		isgamestarting = false;
		iskeepercanmove = true;
		isballonair = false;
		iscombo = false;
		showenemy1 = false;
		showenemy2 = false;
		showenemy3 = false;
		showenemy4 = false;

		// A new Random each round feeds serve sides, serve heights, shot choice and the ad choice.
		mRandom = new Random();
		hitcount = 0;
		life = 10;
		mLifes = new ArrayList<Sprite>();
		mLifeDarks = new ArrayList<Sprite>();

		netChains = new ArrayList<SpriteChain>();
		net1Chains = new ArrayList<SpriteChain>();
		net2Chains = new ArrayList<SpriteChain>();
		netlastChains = new ArrayList<SpriteChain>();

		// The shared score is zeroed here so the scoreboard restarts with each new scene.
		GameData.getInstance().score = 0;

	}

	/**
	 * Builds the ball sprite, its shadow, its mirrored "fake" copy and its particle tail, and
	 * binds the sprite to a dynamic Box2D circle body.
	 */
	private void initBall() {
		// A local map that hides the static userData field, so the ball's "ball" tag stays apart
		// from the net and post tags.
		HashMap<String, String> userData = new HashMap<String, String>();

		mBallShadow = new Sprite(0, 0, ResourcesManager.getInstance().mBallShadowRegion, vbom);
		getFirstChild().attachChild(mBallShadow);

		tailParticleSystem = TailBuild();
		getFirstChild().attachChild(tailParticleSystem);
		tailParticleemitter = (BaseParticleEmitter) tailParticleSystem
				.getParticleEmitter();

		mBallSprite = new AnimatedSprite(30, 500, ResourcesManager.getInstance().mBallRegion,
				vbom) {
			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				// Reapplies the curve force every frame at the centre of mass, so the ball bends
				// steadily until ballforcex decays to zero.
				if (mBallBody != null) {
					mBallBody.applyForce(ballforcex + windforcex, ballforcey,
							mBallBody.getWorldCenter().x, mBallBody
									.getWorldCenter().y);
				}
				// On the ground the shadow sits just below the ball; in the air it is offset
				// further (+18, −22) so the ball looks raised.
				if (!isballonair) {
					mBallShadow.setPosition(mBallSprite.getX() + 5,
							mBallSprite.getY() - 6);
					mFakeBallSprite.setVisible(false);
				} else {
					mBallShadow.setPosition(mBallSprite.getX() + 18,
							mBallSprite.getY() - 22);
					// Once the score passes 50, an airborne ball gets a decoy mirrored about x =
					// 300: a ball at x 250 shows a twin at 350.
					if (GameData.getInstance().score > 50) {
						mFakeBallSprite.setVisible(true);
						mFakeBallSprite.setPosition(300 - (mBallSprite.getX() - 300),
								mBallSprite.getY());
					}
				}
				// The tail emitter waits off-screen until spawning is enabled, then follows the
				// ball's position.
				if (tailParticleSystem.isParticlesSpawnEnabled()) {
					tailParticleemitter.setCenter(getX(), getY());
				}

				super.onManagedUpdate(pSecondsElapsed);
			}
		};
		mBallSprite.animate(100, true);
		getFirstChild().attachChild(mBallSprite);
		mBallShadow.setPosition(mBallSprite.getX() + 5, mBallSprite.getY() + 5);

		// The circle radius comes from the sprite size, and the connector copies the body's
		// position and rotation back to the sprite every step.
		mBallBody = PhysicsFactory.createCircleBody(mPhysicsWorld, mBallSprite,
				BodyDef.BodyType.DynamicBody, BALL_FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBallSprite,
				mBallBody, true, true));
		// Bullet mode makes Box2D sweep the fast ball for collisions so it does not tunnel through
		// thin net links.
		mBallBody.setBullet(true);

		userData.put("type", "ball");
		mBallBody.setUserData(userData);
		// These damping values match the right-side serve in showBall, and each serve sets damping
		// again before its impulse.
		mBallBody.setLinearDamping(1.5f);
		mBallBody.setAngularDamping(1.2f);

		// The decoy starts far off-screen and is only moved in while a shot is airborne and the
		// score is above 50.
		mFakeBallSprite = new AnimatedSprite(-1000, -1000, ResourcesManager.getInstance().mBallRegion, vbom);
		mFakeBallSprite.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		mFakeBallSprite.setCullingEnabled(true);
		mFakeBallSprite.animate(100, true);
		getFirstChild().attachChild(mFakeBallSprite);
	}

	/**
	 * Runs the shooter onto the ball over 0.8 s and, when he arrives, fires a randomly chosen
	 * shot.
	 */
	private void launchShooterMan() {
		SFXManager.playsStartSound(1.5f, 1f);
		// Clearing first stops an earlier run that is still in progress from firing a second shot.
		mShooterMan.clearEntityModifiers();
		mShooterMan.registerEntityModifier(new MoveModifier(0.8f, mShooterMan
				.getX(), mShooterMan.getY(), mBallSprite.getX(), mBallSprite
				.getY(), new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier,
					IEntity pItem) {
				mShooterMan.animate(61, false);
			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier,
					IEntity pItem) {
				// nextInt(9) returns 0..8, so each value maps to one case. Cases come in mirrored
				// pairs: the ball starts sideways one way and the curve force pulls it back the
				// other way. Case 0 leaves at −10 m/s with a +380 force that bends it right.
				switch (mRandom.nextInt(9)) {

				// Vertical launch speed is ballforcedy plus 50 or 60; ballforcedy is zeroed in
				// init.
				case 0:
					shootBall(-10, ballforcedy + 50, 380, 0);
					break;
				case 1:
					shootBall(10, ballforcedy + 50, -380, 0);
					break;
				case 2:
					shootBall(-16, ballforcedy + 50, 380, 0);
					break;
				case 3:
					shootBall(16, ballforcedy + 50, -380, 0);
					break;
				case 4:
					// Cases 4 and 5 are near-straight shots with only a small drift and a weak
					// curve.
					shootBall(3, ballforcedy + 60, -20, 0);
					break;
				case 5:
					shootBall(-3, ballforcedy + 60, 20, 0);
					break;
				case 6:
					// Cases 6 and 7 start with the widest sideways speed (±26) and the strongest
					// counter-curve (±630).
					shootBall(-26, ballforcedy + 50, 630, 0);
					break;
				case 7:
					shootBall(26, ballforcedy + 50, -630, 0);
					break;
				case 8:
					// Case 8 goes straight up the middle at a speed of 65 with no curve.
					shootBall(0, 65 + ballforcedy, 0, 0);
					break;
				default:
					break;
				}
			}
		}, EaseQuadInOut.getInstance()));
	}

	/**
	 * Serves the next ball: it resets the shot state, moves the shooter back, and after 1.9 s
	 * starts his run. The ball rolls in from a random side edge at height y pixels.
	 */
	private void showBall(float y) {
		ballforcex = ballforcey = 0;
		isshooting = false;
		hitcount = 0;
		tailParticleSystem.setParticlesSpawnEnabled(false);
		// Frame 0 with the shooter back at his start spot (200, 146) resets his pose for the next
		// run.
		mShooterMan.setCurrentTileIndex(0);
		mShooterMan.setPosition(200, 146);
		mGoalkeeper.showStand();
		// goalTop only hosts the 1.9 s timer; clearing it first stops a second serve from
		// scheduling a duplicate run.
		goalTop.clearEntityModifiers();
		goalTop.registerEntityModifier(new DelayModifier(1.9f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						launchShooterMan();
					}
				}));

		// Left serve: the ball is placed at x = 0 m and pushed right by an impulse of 146 with
		// forward spin.
		if (mRandom.nextBoolean()) {
			// Box2D positions are in metres, so the pixel height is divided by the pixel-to-metre
			// ratio.
			mBallBody.setTransform(0, y / PIXEL_TO_METER_RATIO_DEFAULT, 0);
			// nextBall froze the body as static, so it must become dynamic again before the
			// impulse can move it.
			mBallBody.setType(BodyDef.BodyType.DynamicBody);
			mBallBody.setLinearDamping(1.5f);
			mBallBody.setAngularDamping(0.3f);
			mBallBody.applyLinearImpulse(146, 0, mBallBody.getWorldCenter().x,
					mBallBody.getWorldCenter().y);
			mBallBody.applyAngularImpulse(20);
		} else {
			// Right serve: 18.75 m is 600 px at the library's default ratio of 32 px per metre, so
			// the ball starts at the right edge and is pushed left with the opposite spin.
			mBallBody.setTransform(18.75f, y / PIXEL_TO_METER_RATIO_DEFAULT, 0);
			mBallBody.setType(BodyDef.BodyType.DynamicBody);
			mBallBody.setLinearDamping(1.5f);
			mBallBody.setAngularDamping(1.2f);
			mBallBody.applyLinearImpulse(-146, 0, mBallBody.getWorldCenter().x,
					mBallBody.getWorldCenter().y);
			mBallBody.applyAngularImpulse(-20);
		}
	}

	/**
	 * Ends the shot with a hit effect: vibration, sound, spin and camera shake, then the next
	 * serve.
	 */
	public void hittheSide() {
		// ishitside is cleared only by shootBall, so repeated side contacts during one shot
		// trigger this once.
		if (!ishitside) {
			isshooting = true;
			ishitside = true;
			ballforcex = ballforcey = 0;
			// Vibrates for 80 ms; the camera shake that follows lasts 0.4 s with intensity 6.
			GameData.getInstance().vibrator.vibrate(80);
			SFXManager.playsHitsideSound(1f, 1f);
			tailParticleSystem.setParticlesSpawnEnabled(false);
			mBallBody.applyAngularImpulse(-10);
			ResourcesManager.getInstance().camera.shake(0.4f, 6);
			nextBall();
		}
	}

	/**
	 * Ends the shot by cutting the curve force and tail and raising linear damping to 10 so the
	 * ball stops quickly; it does not serve the next ball itself.
	 */
	public void slowBall() {
		isshooting = true;
		ballforcex = ballforcey = 0;
		tailParticleSystem.setParticlesSpawnEnabled(false);
		// The high damping stays until showBall sets it back to 1.5.
		mBallBody.setLinearDamping(10f);
	}

	/**
	 * Sends the ball straight back by negating its velocity, damps it, and queues the next serve.
	 * The isbounce guard, reset by shootBall, limits this to once per shot.
	 */
	public void reBounceBall() {
		if (!isbounce) {
			isshooting = true;
			isbounce = true;
			ballforcex = ballforcey = 0;
			tailParticleSystem.setParticlesSpawnEnabled(false);
			mBallBody.setLinearDamping(6f);
			// Both components are read before the new velocity is set, so (3, 50) becomes (−3,
			// −50).
			mBallBody.setLinearVelocity(-mBallBody.getLinearVelocity().x,
					-mBallBody.getLinearVelocity().y);
			nextBall();
		}
	}

	/**
	 * forcex and forcey set the launch velocity directly, while forcedx and forcedy become the
	 * steady per-frame curve force applied in onManagedUpdate.
	 */
	private void shootBall(float forcex, float forcey, float forcedx,
			float forcedy) {
		// Does nothing while a shot is already underway; showBall clears isshooting for the next
		// serve.
		if (!isshooting) {
			hitcount++;
			ishitside = false;
			isballoutside = false;
			isgoaltouched = false;
			isbounce = false;
			mGoalkeeper.touchedball = false;
			mEnemy2.touchedball = false;
			mEnemy3.touchedball = false;
			mEnemy4.touchedball = false;
			tailParticleSystem.setParticlesSpawnEnabled(true);
			// The flags above are reset so this shot can be counted as a goal, side hit or rebound
			// afresh.
			ballforcex = forcedx;
			ballforcey = forcedy;
			// Setting the velocity, not applying an impulse, replaces the serve's rolling motion
			// with the shot's exact speed.
			mBallBody.setLinearVelocity(forcex, forcey);
			// Spin goes against the curve direction: a rightward curve (forcedx ≥ 0) gets an
			// impulse of −20.
			if (forcedx >= 0) {
				mBallBody.applyAngularImpulse(-20);
			} else {
				mBallBody.applyAngularImpulse(20);
			}
			SFXManager.playsHitSound(1f, 1f);
			// The ball grows while it is in the air, then bounces back
			mBallSprite
					.registerEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.5f, 1f, 1.2f,
									new IEntityModifier.IEntityModifierListener() {

										@Override
										public void onModifierStarted(
												IModifier<IEntity> arg0,
												IEntity arg1) {
											isballonair = true;
										}

										@Override
										public void onModifierFinished(
												IModifier<IEntity> arg0,
												IEntity arg1) {
											isballonair = false;
										}
									}, EaseQuadInOut.getInstance()),
							new ScaleModifier(0.3f, 1.2f, 1f,
									EaseBounceOut.getInstance())));
			// The shadow fades to 0.3 over the same 0.5 s rise and returns over 0.3 s, keeping
			// time with the scale change.
			mBallShadow.registerEntityModifier(new SequenceEntityModifier(
					new AlphaModifier(0.5f, 1f, 0.3f), new AlphaModifier(0.3f,
							0.3f, 1f)));

		}
	}

	/**
	 * Queues the next serve 1.5 s from now; every end-of-shot path calls it.
	 */
	public void nextBall() {
			// Clearing pending modifiers means that when several end events happen close together,
			// only the latest call's timer serves the ball.
			goalRectangle.clearEntityModifiers();
			goalRectangle.registerEntityModifier(new DelayModifier(1.5f,
					new IEntityModifier.IEntityModifierListener() {

						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifier, IEntity pItem) {
						}

						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifier, IEntity pItem) {
							// Making the body static stops it dead before showBall repositions it
							// and makes it dynamic again.
							mBallBody.setType(BodyDef.BodyType.StaticBody);

							// nextInt(150) + 200 gives a serve height from 200 to 349 px.
							showBall(mRandom.nextInt(150) + 200);
						}
					}));


	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Tears the scene down: the physics world is unregistered from both engine and scene and its
	 * connectors cleared before disposal, then children, modifiers, handlers and touch areas are
	 * dropped.
	 */
	@Override
	public void disposeScene() {

		// mPhysicsWorld is set to null afterwards, so a second call skips this block.
		if (mPhysicsWorld != null) {
			resourcesManager.engine
					.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}

		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		this.dispose();
		System.gc();

	}

	/**
	 * Toggles the pause menu; once the game is over the back key is ignored here.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isover)
		if (ismenushowed) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	/**
	 * Leaves for the main menu: it saves preferences, moves the HUD off-screen, stops the camera
	 * chase and restores the camera centre saved in createScene before switching scenes.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		hud.setPosition(-1000, -1000);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(camcenterX, camcenterY);
		SceneManager.getInstance().createMenuFromGameScene(engine);
	}

	/**
	 * Builds the HUD: a top scoreboard with score and best score, the row of life icons, a bottom
	 * bar, and a pause board that waits below the screen with exit and restart buttons.
	 */
	private void createHUD() {
		hud = new HUD();

		mScoreboardSprite = new Sprite(0, 0,
				ResourcesManager.getInstance().mScoreboardRegion, vbom);
		// Placed so the scoreboard's top edge meets the top of the camera.
		mScoreboardSprite.setPosition(300, ResourcesManager.CAMERA_HEIGHT - mScoreboardSprite.getHeight()
				* 0.5f);
		hud.attachChild(mScoreboardSprite);

		mScoreText = new Text(125, 908, ResourcesManager.getInstance().font, "",
				16, vbom);
		// An anchor of x = 0 left-aligns the text at its position, so longer numbers grow to the
		// right; each Text holds up to 16 characters.
		mScoreText.setAnchorCenterX(0);
		hud.attachChild(mScoreText);

		mHighScoreText = new Text(108, 970, ResourcesManager.getInstance().font, "",
				16, vbom);
		mHighScoreText.setAnchorCenterX(0);
		hud.attachChild(mHighScoreText);
		mHighScoreText.setText((GameData.getInstance().bestscore) + "");
		initLifes();

        boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu, vbom);
        // Centred half its height below y = 0, the board sits just off the bottom edge until
        // showMenu slides it up.
        boardMenu.setPosition(boardMenu.getWidth() * 0.5f, - boardMenu.getHeight()*0.5f);
        hud.attachChild(boardMenu);

        // Buttons are children of the board so they move with it, but they are registered as touch
        // areas on the HUD so the HUD delivers their touches.
        exittMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                {
                    // Reacts on touch-down, not on release, and the up branch only restores the
                    // scale.
                    if (pSceneTouchEvent.isActionDown())
                    {
                        setScale(1.1f);
						hideMenu();
						exitGameScene();
                    }
                    if (pSceneTouchEvent.isActionUp())
                    {
                        setScale(1);
                    }
                    return true;
                }
            };
            // Exit sits at a quarter and restart at three quarters of the board's width.
            exittMenu.setPosition(boardMenu.getWidth()*0.25f, boardMenu.getHeight() * 0.5f);
            hud.registerTouchArea(exittMenu);

            boardMenu.attachChild(exittMenu);

            // Restart hides the banner ad and rebuilds the game scene through resetGame.
            restartMenu = new Sprite(0, 0,ResourcesManager.getInstance().mRestartMenu, vbom) {
                @Override
                public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
                {
                    if (pSceneTouchEvent.isActionDown())
                    {
                        setScale(1.1f);
						ResourcesManager.getInstance().activity
								.hideBannerAds();
						resetGame();
                    }
                    if (pSceneTouchEvent.isActionUp())
                    {
                        setScale(1);
                    }
                    return true;
                }
            };
            restartMenu.setPosition(boardMenu.getWidth()*0.75f, boardMenu.getHeight() * 0.5f);
            hud.registerTouchArea(restartMenu);
            boardMenu.attachChild(restartMenu);
        Sprite mbottomSprite = new Sprite(300, 57, ResourcesManager.getInstance()
                .mBottomMenu, vbom);
        hud.attachChild(mbottomSprite);

		resourcesManager.camera.setHUD(hud);
	}

	private float camcenterX, camcenterY;

	/**
	 * Build order matters: layers and background first, then the physics world, the tiled level
	 * (which supplies the goal bodies and enemies), the net on the posts, the ball, overlays, HUD
	 * and touch listeners, and last the per-frame update handler.
	 */
	@Override
	public void createScene() {
		init();
		// The background and ball go on the first child; later "last child" calls get whichever
		// child was attached to the scene most recently at that moment.
		firstlayer = new Entity();
		this.attachChild(firstlayer);

		lastlayer = new Entity();
		this.attachChild(lastlayer);

		// Saved so exitGameScene can restore the camera to its starting centre.
		camcenterX = resourcesManager.camera.getCenterX();
		camcenterY = resourcesManager.camera.getCenterY();
		createBackground();

		// 60 fixed steps per second, no gravity (a top-down pitch), no sleeping bodies, and 8
		// velocity and 3 position iterations per step.
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, 0), false,
				8, 3);

		mChapter = 1;
		mLevel = 1;

		try {
			final TMXLoader tmxLoader = new TMXLoader(
					activity.getAssets(),
					engine.getTextureManager(),
					vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter
					+ "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException tmxle) {
		}

		// The level size is taken from the first layer only, and each layer is moved from the map
		// to the scene at z-index 8.
		float levelwidth = 0;
		float levelheight = 0;
		// Attach the tile map layers
		for (final TMXLayer tmxLayer : mTMXTiledMap
				.getTMXLayers()) {
			if (levelwidth == 0 && levelheight == 0) {
				levelwidth = tmxLayer.getWidth();
				levelheight = tmxLayer.getHeight();
			}
			tmxLayer.detachSelf();
			attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}

		// Create an entity for every object of the map's object groups
		for (TMXObjectGroup objectgroup : mTMXTiledMap
				.getTMXObjectGroups()) {
			// A group's first property value sets the default type for its objects, and an
			// object's own "type" property overrides it.
			for (TMXObject rect : objectgroup.getTMXObjects()) {
				String type = "";
				// Properties are copied into a fresh map per object; a repeated name keeps the
				// last value.
				if (objectgroup.getTMXObjectGroupProperties().size() > 0) {
					type = objectgroup.getTMXObjectGroupProperties().get(0)
							.getValue();
				}
				HashMap<String, String> properties = new HashMap<String, String>();
				int size = rect.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					properties.put(rect.getTMXObjectProperties().get(i)
							.getName(), rect.getTMXObjectProperties().get(i)
							.getValue());
				}
				if (properties.containsKey("type")) {
					type = properties.get("type");
				}

				// Lines below dereference mLeftDownBody, mRightDownBody, goalTopRectangleBody,
				// goalTop, goalRectangle and the enemies, which this class never assigns, so they
				// must be set by the time this loop ends.
				Entities.addEntity(ResourcesManager.getInstance().activity, this,
						rect.getX(), rect.getY(), rect.getWidth(),
						rect.getHeight(), type, levelwidth, levelheight,
						properties);
			}
		}

		// The sweat emitter must exist before the update handler starts moving it to the keeper
		// every frame.
		initSweatPSystem();
		createRopeNet(mLeftDownBody, mRightDownBody);
		getLastChild().sortChildren();

		// A new map is needed because createRopeNet left userData tagged "net" on every rope link;
		// writing "ban" into that map would retag the links as well.
		userData = new HashMap<String, String>();
		userData.put("type", "ban");

		mLeftDownBody.setUserData(userData);
		mRightDownBody.setUserData(userData);
		goalTopRectangleBody.setUserData(userData);

		initBall();

		mShooterMan = new ShooterMan(200, 146, ResourcesManager.getInstance().mShooterRegion, vbom);
		getLastChild().attachChild(mShooterMan);

		mMissedSprite = new Sprite(-1000, 600, ResourcesManager.getInstance()
				.mMissedRegion, vbom);
		getLastChild().attachChild(mMissedSprite);
		mMissedSprite.setCullingEnabled(true);
		mSavedSprite = new Sprite(-1000, 600, ResourcesManager.getInstance()
				.mSavedRegion, vbom);
		getLastChild().attachChild(mSavedSprite);
		mSavedSprite.setCullingEnabled(true);
		mReadySprite = new Sprite(-1000, 600, ResourcesManager.getInstance()
				.mReadyRegion, vbom);
		getLastChild().attachChild(mReadySprite);
		mReadySprite.setCullingEnabled(true);
		mGoSprite = new Sprite(-1000, 600, ResourcesManager.getInstance()
				.mGoRegion, vbom);
		getLastChild().attachChild(mGoSprite);
		mGoSprite.setCullingEnabled(true);

		mGoalScoreText = new Text(goalTop.getX(), goalTop.getY(),
				ResourcesManager.getInstance().font, "0", 20, vbom);
		mGoalScoreText.setVisible(false);
		mGoalScoreText.setBlendFunction(GL10.GL_SRC_ALPHA,
				GL10.GL_ONE_MINUS_SRC_ALPHA);
		getLastChild().attachChild(mGoalScoreText);

		mHandSprite = new Sprite(310, 360,
				ResourcesManager.getInstance().mHandRegion, vbom);
		getLastChild().attachChild(mHandSprite);
		mHandSprite.setCullingEnabled(true);
		mHandSprite.setVisible(false);

		initHitPSystem();

		showReady();
		createHUD();
		setOnSceneTouchListener(this);
		setOnAreaTouchListener(this);
		registerUpdateHandler(mPhysicsWorld);

		// In debug builds the Box2D fixtures and joints are drawn on top of the scene.
		if (resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(
					mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}

		// The contact listener receives this scene, so physics contacts can call the public
		// shot-ending and scoring methods.
		mContactListener = new WorldContact(resourcesManager.activity, this);

		mPhysicsWorld.setContactListener(mContactListener);

		mTime = System.currentTimeMillis();

		// Per-frame game logic run with the scene update: sweat emitter tracking, rope sprites,
		// hit-particle timer, goal detection, curve-force decay and out-of-bounds checks.
		this.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Keeps the sweat emitter just above and right of the keeper (+10, +30).
				sweatppe.setCenter(mGoalkeeper.getX() + 10, mGoalkeeper
						.getY() + 30);
				updateRope();
				// Once mudTime reaches zero or below, star spawning is switched off on every
				// frame; its start value of 0.01 means this happens almost at once.
				if (mudTime > 0) {
					mudTime -= pSecondsElapsed;
				} else {
					particleSystem.setParticlesSpawnEnabled(false);
				}

				// A ball reaching the goal area counts as conceded: it costs a life and serves the
				// next ball. isgoaltouched blocks repeats, and a ball already outside the field is
				// ignored.
				if (goalRectangle.collidesWith(mBallSprite) && !isgoaltouched
						&& !isballoutside) {
					isgoaltouched = true;

					SFXManager.playsBinggoSound(1f, 1f);
					slowBall();
					showMissedImg();

					SFXManager.playsMissSound(1f, 1f);
					nextBall();
					removeLife();

				}

				// The curve force moves 4 units toward zero each frame without overshooting: a
				// force of 380 reaches 0 after 95 frames.
				if (ballforcex > 0) {
					ballforcex = Math.max(0, ballforcex - 4);
				}
				if (ballforcex < 0) {
					ballforcex = Math.min(0, ballforcex + 4);
				}
				// Check if the ball fly away from goal
				if ((mBallSprite.getY() > 1016
						|| mBallSprite.getX() > 616
						|| mBallSprite.getX() < -16 || mBallSprite.getY() < -16)
						&& !isballoutside) {
					// Past 16 px outside x 0..600 or y 0..1000 the shot ends once; isshooting then
					// blocks any further shot until the next serve.
					isballoutside = true;
					isshooting = true;
					nextBall();
				}
			}

		});

	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	/**
	 * Reads a swipe: it remembers the start point and the furthest left and right reach, then on
	 * release picks a dive size from how far the finger travelled.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene scene, TouchEvent touchEvent) {
		// Both extremes start at the touch-down point, so a tap leaves them equal to startx.
		if (touchEvent.isActionDown()) {
			startx = touchEvent.getX();
			starty = touchEvent.getY();
			leftfingerx = touchEvent.getX();
			leftfingery = touchEvent.getY();
			rightfingerx = touchEvent.getX();
			rightfingery = touchEvent.getY();
		}
		// Because of the else-if, one move event updates only one side.
		if (touchEvent.isActionMove()) {
			if (touchEvent.getX() < leftfingerx) {
				leftfingerx = touchEvent.getX();
				leftfingery = touchEvent.getY();
			} else if (touchEvent.getX() > rightfingerx) {
				rightfingerx = touchEvent.getX();
				rightfingery = touchEvent.getY();
			}

		}
		// Dives only work after "Go" and when the previous dive has finished; a swipe made
		// otherwise does nothing.
		if (touchEvent.isActionUp()) {
			if (isgamestarting && iskeepercanmove) {
				iskeepercanmove = false;
				endx = touchEvent.getX();
				endy = touchEvent.getY();
				// Left is checked first, so a drag that went both ways dives left. From startx
				// 300, a leftmost x of 200 (100 px) gives −32 and a leftmost of 120 gives −75;
				// moves within 50 px jump in place.
				if (leftfingerx < startx - 150) {
					moveGoalkeeper(-75);
				} else if (leftfingerx < startx - 50) {
					moveGoalkeeper(-32);
				} else if (rightfingerx > startx + 150) {
					moveGoalkeeper(75);
				} else if (rightfingerx > startx + 50) {
					moveGoalkeeper(32);
				} else {
					moveGoalkeeper(0);
				}
			}
		}
		return true;
	}

	/**
	 * Create all scene's background
	 * 
	 */
	private void createBackground() {
		getFirstChild().attachChild(new Sprite(300, 500,
				resourcesManager.mGameBackgroundRegion, vbom));

	}

	/**
	 * Ends the round once: it shows the pause board as the end menu, saves preferences, and shows
	 * either a delayed interstitial ad or a banner.
	 */
	public void GameOver() {
		if (!isover) {
			isover = true;
			showMenu();
			resourcesManager.activity.savePreferences();
			// nextInt(12) < 4 covers 4 of 12 outcomes, a one-in-three chance of the interstitial.
			if (mRandom.nextInt(12) < 4) {
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.8f,
						new ITimerCallback() {
							@Override
							public void onTimePassed(
									final TimerHandler pTimerHandler) {
								ResourcesManager.getInstance().activity
										.showInterstitialAds();
								resourcesManager.engine
										.unregisterUpdateHandler(pTimerHandler);
							}
						}));
			}else {
				ResourcesManager.getInstance().activity
				.showBannerAds();
			}
		}

	}

	/**
	 * Saves and zeroes the score, then has SceneManager load a new game scene.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		GameData.getInstance().score = 0;
		SceneManager.getInstance().loadGameScene(engine);
	}
	/**
	 * A Boolean object; it holds a value from its initialiser on, so unboxing in onBackKeyPressed
	 * works.
	 */
	private Boolean ismenushowed = false;
	private void showMenu(){
		ismenushowed=true;
		// Ignoring updates freezes this scene's physics and update handler. The board sits on the
		// HUD, so its slide still runs.
		setIgnoreUpdate(true);
		GameData.getInstance().saveBestScore();
		// The countdown at pause is stored so hideMenu can resume from it.
		GameData.getInstance().temstarttime = GameData.getInstance().countdown;
		boardMenu.clearEntityModifiers();
		// Bounces the board from below the screen up to y = 500 over 1 s.
		boardMenu.registerEntityModifier(new MoveModifier(1.0f, 300, -boardMenu.getHeight()*0.5f, 300, 500, EaseBounceOut.getInstance()));
	}
	/**
	 * Resumes play: updates start again and the saved countdown becomes starttime, with mCountTime
	 * reset to now so paused time is not counted.
	 */
	private void hideMenu(){
		ismenushowed=false;
		setIgnoreUpdate(false);
		GameData.getInstance().mCountTime = System.currentTimeMillis();
		GameData.getInstance().starttime = GameData.getInstance().temstarttime;
		boardMenu.clearEntityModifiers();
		boardMenu.registerEntityModifier(new MoveModifier(1.0f, 300, 500, 300, 0.5f*-boardMenu.getHeight(), EaseStrongOut.getInstance()));
	}
	private long mTime;

	/**
	 * Builds the ball's glowing trail. It spawns 60 particles a second and holds up to 600, with
	 * spawning off until a shot enables it.
	 */
	private SpriteParticleSystem TailBuild() {
		// The emitter starts far off-screen; the ball's update moves it only while spawning is on.
		IParticleEmitter emitter = new PointParticleEmitter(-1000, -1000);
		float slifetime = 0.8f;
		float lifetime = 0.8f;
		SpriteParticleSystem particleSystem = new SpriteParticleSystem(emitter,
				60, 60, 600, ResourcesManager.getInstance().mTailRegion, vbom);
		// Additive blending (source alpha, one) makes overlapping trail particles brighten.
		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
				GL10.GL_SRC_ALPHA, GL10.GL_ONE));

		particleSystem.addParticleInitializer(
				new VelocityParticleInitializer<Sprite>(-20f, 20f, -20f, 20f));

		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
				slifetime, lifetime));
		// Between 0.1 s and 0.3 s of a particle's life, alpha falls from 0.5 to 0.1.
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.1f, 0.3f, 0.5f, 0.1f));
		// Each particle shrinks from full size to 0.2 over its 0.8 s life.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0.0f, lifetime, 1f, 0.2f));

		particleSystem.setParticlesSpawnEnabled(false);
		return particleSystem;

	}

	/**
	 * Stops the trail and the curve force without ending the shot or queuing a serve.
	 */
	public void stopEffect() {
		tailParticleSystem.setParticlesSpawnEnabled(false);
		ballforcex = ballforcey = 0;

	}

	/**
	 * Builds the goal net: two 7-link rope chains hanging from the two post bodies, four cross
	 * lines between them, and joints that join the last links of both ropes.
	 */
	private void createRopeNet(Body attachBodyleft, Body attachBodyright) {
		// Every link of both ropes shares this one map tagged "net".
		userData = new HashMap<String, String>();

		// Links of the two side ropes of the net
		rope1links = new ArrayList<Body>();
		rope2links = new ArrayList<Body>();
		lastropelinks = new ArrayList<Body>();

		// Body centres are converted from metres to pixels to place the links and the rope
		// sprites.
		float righttmpX = attachBodyright.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
		float righttmpY = attachBodyright.getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT;

		m1linestartx = righttmpX;
		m1linestarty = righttmpY;

		float lefttmpX = attachBodyleft.getWorldCenter().x * PIXEL_TO_METER_RATIO_DEFAULT;
		float lefttmpY = attachBodyleft.getWorldCenter().y * PIXEL_TO_METER_RATIO_DEFAULT;

		m2linestartx = lefttmpX;
		m2linestarty = lefttmpY;

		int i;

		// Links 1–4 step diagonally (−12 px in x, +14 px in y each) from the right post up to +56
		// px; links 5–7 continue level at +56 px, at −70, −84 and −98 px. The left rope mirrors
		// this in x.
		for (i = 1; i <= 7; i++) {

			Rectangle obj;
			if (i > 4) {
				obj = new Rectangle(righttmpX - i * 14, righttmpY + 56, 12, 12,
						vbom);
			} else {
				obj = new Rectangle(righttmpX - i * 12, righttmpY + i * 14, 12,
						12, vbom);
			}

			// The rectangle only sizes and places the body (a 12 px circle); it is hidden and
			// never attached to the scene.
			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld,
					obj, BodyDef.BodyType.DynamicBody, OBJECT_ROPE_FIXTURE_DEF);
			obj.setVisible(false);
			userData.put("type", "net");
			movingBody1.setUserData(userData);
			rope1links.add(movingBody1);
		}

		for (i = 1; i <= 7; i++) {

			Rectangle obj;
			if (i > 4) {
				obj = new Rectangle(lefttmpX + i * 14, lefttmpY + 56, 12, 12,
						vbom);
			} else {
				obj = new Rectangle(lefttmpX + i * 12, lefttmpY + i * 14, 12,
						12, vbom);
			}

			Body movingBody1 = PhysicsFactory.createCircleBody(mPhysicsWorld,
					obj, BodyDef.BodyType.DynamicBody, OBJECT_ROPE_FIXTURE_DEF);
			obj.setVisible(false);
			userData.put("type", "net");
			movingBody1.setUserData(userData);

			rope2links.add(movingBody1);
		}

		// Each link is pinned to the one before it (the first to the post) by a revolute joint at
		// its own centre, with one chain sprite drawn per joint.
		int j = 1;
		Body lastLink = null;
		for (final Body link : rope1links) {
			final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
			SpriteChain netChain;
			if (lastLink == null) {
				revoluteJointDef.initialize(link, attachBodyright, link.getPosition());
				netChain = new SpriteChain(
						ResourcesManager.getInstance().mRopeRegion, 3, righttmpX, righttmpY,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						vbom);
			} else {
				revoluteJointDef.initialize(link, lastLink, link.getPosition());
				netChain = new SpriteChain(
						ResourcesManager.getInstance().mRopeRegion, 3,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			}

			// j counts from 1, so j == 2 and j == 4 mark the second and fourth links; updateRope
			// picks the same links with i == 1 and i == 3.
			if (j == 2) {
				  netline1startx2= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline1starty2= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (j == 4) {
				  netline1startx3= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline1starty3= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getFirstChild().attachChild(netChain);
			net1Chains.add(netChain);

			// Joined bodies do not collide, so neighbouring links do not push each other apart.
			revoluteJointDef.collideConnected = false;
			mPhysicsWorld.createJoint(revoluteJointDef);

			lastLink = link;

			j++;
		}

		// The left rope repeats the pattern, but its chains go on the most recent child of the
		// scene rather than on the background layer.
		lastLink = null;
		j = 1;
		for (final Body link : rope2links) {
			final RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
			SpriteChain netChain;
			if (lastLink == null) {
				revoluteJointDef.initialize(link, attachBodyleft, link.getPosition());
				netChain = new SpriteChain(
						ResourcesManager.getInstance().mRopeRegion, 3, lefttmpX, lefttmpY,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						vbom);
			} else {
				revoluteJointDef.initialize(link, lastLink, link.getPosition());
				netChain = new SpriteChain(
						ResourcesManager.getInstance().mRopeRegion, 3,
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT, vbom);
			}

			if (j == 2) {
				  netline2startx2= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline2starty2= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (j == 4) {
				  netline2startx3= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline2starty3= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			getLastChild().attachChild(netChain);
			net2Chains.add(netChain);

			revoluteJointDef.collideConnected = false;
			mPhysicsWorld.createJoint(revoluteJointDef);

			j++;
			lastLink = link;
		}

		// Lines crossing between the two ropes
		SpriteChain netChain = new SpriteChain(
				ResourcesManager.getInstance().mRopeRegion, 13, netline2startx2, netline2starty2,
				m1linestartx, m1linestarty, vbom);
		// netChains must stay in this order (0–3); updateRope moves each index using the same
		// endpoint pairs.
		getLastChild().attachChild(netChain);
		netChains.add(netChain);
		netChain = new SpriteChain(
				ResourcesManager.getInstance().mRopeRegion, 13, netline2startx3, netline2starty3,
				netline1startx2, netline1starty2, vbom);
		getLastChild().attachChild(netChain);
		netChains.add(netChain);
		netChain = new SpriteChain(
				ResourcesManager.getInstance().mRopeRegion, 13, m2linestartx, m2linestarty,
				netline1startx2, netline1starty2, vbom);
		getLastChild().attachChild(netChain);
		netChains.add(netChain);
		netChain = new SpriteChain(
				ResourcesManager.getInstance().mRopeRegion, 13, netline2startx2, netline2starty2,
				netline1startx3, netline1starty3, vbom);
		getLastChild().attachChild(netChain);
		netChains.add(netChain);

		// Create the distance joint
		DistanceJointDef distanceJointDef = new DistanceJointDef();
		// Connects the two free rope ends with a soft spring of 0.125 m rest length (4 px at 32 px
		// per metre) that oscillates at 1 Hz and is critically damped.
		distanceJointDef.initialize(rope1links.get(rope1links.size() - 1),
				rope2links.get(rope2links.size() - 1),
				rope1links.get(rope1links.size() - 1).getPosition(), rope2links
						.get(rope2links.size() - 1).getPosition());
		distanceJointDef.length = 0.125f;
		distanceJointDef.frequencyHz = 1.0f;
		distanceJointDef.dampingRatio = 1.0f;
		distanceJointDef.collideConnected = false;
		mPhysicsWorld.createJoint(distanceJointDef);

		// The end links are also locked together by a zero-range revolute joint.
		joinRopeBodies(
				rope1links.get(rope1links.size() - 1),
				rope2links.get(rope2links.size() - 1));
	}

	/**
	 * Joins two bodies with a revolute joint anchored at the first body's centre, with its motor
	 * off and its angle limits both set to zero, so the pair keeps its current offset and relative
	 * angle.
	 */
	public void joinRopeBodies(final Body pChainLinkBody1,
			final Body pChainLinkBody2) {
		RevoluteJointDef chainLinkDef = new RevoluteJointDef();

		chainLinkDef.collideConnected = false;
		chainLinkDef.initialize(pChainLinkBody1, pChainLinkBody2,
				pChainLinkBody1.getPosition());
		chainLinkDef.enableMotor = false;
		chainLinkDef.motorSpeed = 0;
		// Equal lower and upper limits of 0 rad leave the joint no room to rotate.
		chainLinkDef.enableLimit = true;

		chainLinkDef.lowerAngle = MathUtils.degToRad(0);
		chainLinkDef.upperAngle = MathUtils.degToRad(0);
		mPhysicsWorld.createJoint(chainLinkDef);
	}

	/**
	 * Redraws every net sprite from the current link positions; this runs each frame and relies on
	 * the chain lists matching the link lists in size and order.
	 */
	private void updateRope() {
		Body lastLink = null;
		int i = 0;
		// Chain 0 runs from the post to the first link, and every later chain runs from a link
		// back to the one before it.
		for (final Body link : rope1links) {
			if (lastLink == null) {
				net1Chains.get(i).setPosition(m1linestartx,
						m1linestarty, link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
			} else {
				net1Chains.get(i).setPosition(
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
			}
			// Indices 1 and 3 are the second and fourth links, whose positions are the cross-line
			// endpoints used below.
			if (i == 1) {
				  netline1startx2= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline1starty2= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (i == 3) {
				  netline1startx3= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline1starty3= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;
			i++;
		}
		
		lastLink = null;
		i = 0;
		for (final Body link : rope2links) {
			if (lastLink == null) {
				net2Chains.get(i).setPosition(m2linestartx,
						m2linestarty, link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
			} else {
				net2Chains.get(i).setPosition(
						link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT,
						lastLink.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT);
			}
			if (i == 1) {
				  netline2startx2= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline2starty2= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			if (i == 3) {
				  netline2startx3= link.getPosition().x * PIXEL_TO_METER_RATIO_DEFAULT;
				  netline2starty3= link.getPosition().y * PIXEL_TO_METER_RATIO_DEFAULT;
			}
			lastLink = link;
			i++;
		}
		
		// Same endpoint pairs as at creation, so the cross lines follow the swinging ropes.
		netChains.get(0).setPosition(netline2startx2, netline2starty2, m1linestartx, m1linestarty);
		netChains.get(1).setPosition(netline2startx3, netline2starty3, netline1startx2, netline1starty2);
		netChains.get(2).setPosition(m2linestartx, m2linestarty
				, netline1startx2, netline1starty2);
		netChains.get(3).setPosition(netline2startx2, netline2starty2, netline1startx3, netline1starty3);
	}



	/**
	 * Dives the keeper dx pixels from the goal centre over 1.2 s, returns over 0.3 s, and only
	 * then allows another dive.
	 */
	private void moveGoalkeeper(float dx) {
		// Clearing first stops an unfinished dive from also firing its listener; the dive always
		// starts from goalRectangle's x, not from where the keeper stands.
		mGoalkeeper.clearEntityModifiers();
		mGoalkeeper.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						// Runs after both the dive and the return have finished.
						iskeepercanmove = true;
					}
				}, new MoveXModifier(1.2f, goalRectangle.getX(), goalRectangle
						.getX()
						+ dx, EaseStrongOut.getInstance()), new MoveXModifier(
						0.3f, goalRectangle.getX() + dx, goalRectangle.getX())));
		// The ±20 px thresholds sort the dive sizes: ±32 and ±75 use the sideways catch poses, and
		// 0 uses the jump.
		if (dx < -20) {
			mGoalkeeper.showCatchLeft();
		} else if (dx > 20) {
			mGoalkeeper.showCatchRight();
		} else {
			mGoalkeeper.showCatchJump();
		}
	}

	/**
	 * Slides the "missed" banner in from just off the left edge to the centre in 1 s, then out
	 * past the right edge in 1 s.
	 */
	private void showMissedImg() {
		mMissedSprite.clearEntityModifiers();
		mMissedSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveXModifier(1.0f, -mMissedSprite.getWidth() * .5f,
								300, EaseStrongOut.getInstance()),
						new MoveXModifier(1.0f, 300,
								ResourcesManager.CAMERA_WIDTH + mMissedSprite.getWidth() * .5f,
								EaseStrongIn.getInstance())));

	}

	private void showSavedImg() {
		mSavedSprite.clearEntityModifiers();
		mSavedSprite
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveXModifier(1.0f, -mSavedSprite.getWidth() * .5f,
								300, EaseStrongOut.getInstance()),
						new MoveXModifier(1.0f, 300,
								ResourcesManager.CAMERA_WIDTH + mSavedSprite.getWidth() * .5f,
								EaseStrongIn.getInstance())));

	}

	/**
	 * Builds the star burst system. It spawns up to 20 a second with at most 50 alive, and stays
	 * on only while mudTime is positive.
	 */
	private void initHitPSystem() {
		ppe = new PointParticleEmitter(0, 0);
		particleSystem = new SpriteParticleSystem(ppe, 20, 20, 50,
				ResourcesManager.getInstance().mParticleStarRegion,
				ResourcesManager.getInstance().vbom);

		// Starts with zero speed; the initialiser is public so its range can be set before a
		// burst.
		initialv = new VelocityParticleInitializer<Sprite>(
				0, 0, 0, 0);
		particleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
		particleSystem.addParticleInitializer(initialv);
		// Random acceleration of −50..50 in x and 60..−100 in y scatters the stars.
		particleSystem.addParticleInitializer(
				new AccelerationParticleInitializer<Sprite>(
						-50, 50, 60, -100));
		particleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f));
		// Over its first second each star shrinks from 0.6 to 0.3, and from 0.7 s to 1 s its alpha
		// fades from 1 to 0.6 before it expires at 1 s.
		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(
				0, 1f, 0.6f, 0.3f));
		particleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1));

		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(
				0.7f, 1f, 1f, 0.6f));

		this.getLastChild().attachChild(particleSystem);
	}

	/**
	 * Builds the keeper's sweat particles: 2–5 a second with at most 10 alive. They drift up or
	 * sideways and fall under a downward acceleration of 100, and spawning starts off.
	 */
	private void initSweatPSystem() {
		sweatppe = new PointParticleEmitter(0, 0);
		sweatparticleSystem = new SpriteParticleSystem(sweatppe, 2, 5, 10,
				ResourcesManager.getInstance().mParticleMudRegion,
				ResourcesManager.getInstance().vbom);

		sweatinitialv = new VelocityParticleInitializer<Sprite>(
				-50, 50, -20, 60);
		sweatparticleSystem
				.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(
						GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		sweatparticleSystem.addParticleInitializer(sweatinitialv);
		// Negative y pulls particles down, since y increases upward in this scene's coordinates.
		sweatparticleSystem
				.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(
						0, -100));
		sweatparticleSystem
				.addParticleInitializer(new RotationParticleInitializer<Sprite>(
						0.0f, 360.0f));
		sweatparticleSystem
				.addParticleModifier(new ScaleParticleModifier<Sprite>(0,
						1f, 1f, 0.6f));
		sweatparticleSystem
				.addParticleInitializer(new ExpireParticleInitializer<Sprite>(
						1));

		sweatparticleSystem.setParticlesSpawnEnabled(false);
		sweatparticleSystem.setZIndex(250);

		this.getLastChild().attachChild(sweatparticleSystem);
	}

	/**
	 * Shows the given text rising 50 px into goalTop's position while it fades out over 2 s.
	 */
	public void showGoalScoreText(String pText) {
		mGoalScoreText.setVisible(true);
		mGoalScoreText.setText(pText);
		mGoalScoreText.clearEntityModifiers();

		mGoalScoreText.registerEntityModifier(new ParallelEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					@Override
					public void onModifierFinished(
							IModifier<IEntity> pEntityModifier,
							IEntity pEntity) {
						// Hiding it and restoring alpha to 1 lets the next call start fully
						// opaque.
						mGoalScoreText.setVisible(false);
						mGoalScoreText.setAlpha(1.0f);
					}

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}
				}, new MoveModifier(2f, goalTop.getX(),
						goalTop.getY() - 50, goalTop.getX(), goalTop
								.getY(), EaseStrongOut.getInstance()),
				new AlphaModifier(2f, 1.0f, 0.0f)));
	}

	/**
	 * Sets the round clock to 90 and runs the "Ready" banner: 1 s in, a 0.5 s hold, 1 s out, then
	 * showGo.
	 */
	private void showReady() {
		GameData.getInstance().starttime = 90;
		GameData.getInstance().temstarttime = GameData.getInstance().starttime;
		mReadySprite.clearEntityModifiers();
		mReadySprite
				.registerEntityModifier(new SequenceEntityModifier(
						new MoveXModifier(1.0f, -mReadySprite.getWidth() * .5f,
								300, EaseStrongOut.getInstance()),
						new DelayModifier(0.5f), new MoveXModifier(
								1.0f,
								300,
								ResourcesManager.CAMERA_WIDTH + mReadySprite.getWidth() * .5f,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {

									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										showGo();
									}
								}, EaseStrongIn.getInstance())));

	}

	/**
	 * Pops "Go" with an elastic scale from 0.6 to 1 over 0.8 s, then starts the clock and the
	 * first serve and enables dives.
	 */
	private void showGo() {
		mGoSprite.setPosition(300, 600);
		mGoSprite.clearEntityModifiers();
		mGoSprite.registerEntityModifier(new ScaleModifier(0.8F, 0.6f, 1f,
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> pModifier, IEntity pItem) {
					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> pModifier, IEntity pItem) {
						mGoSprite.setPosition(-1000, 600);

						GameData.getInstance().mCountTime = System
								.currentTimeMillis();
						// 31.25 m is 1000 px at 32 px per metre, which moves this body to (1000,
						// 1000) px.
						goalTopRectangleBody
								.setTransform(31.25f, 31.25f, 0);
						showBall(300);
						// Setting this last means swipes made during the intro never dive.
						isgamestarting = true;

					}
				}, EaseElasticOut.getInstance()));

	}

	/**
	 * Loops forever: the hand moves 360 px up over 1 s, holds 0.3 s and snaps back in 0.1 s, using
	 * the position it had when this was called.
	 */
	private void showHand() {
		mHandSprite.setVisible(true);
		mHandSprite.registerEntityModifier(new LoopEntityModifier(null, -1,
				null, new SequenceEntityModifier(new MoveModifier(1.0f,
						mHandSprite.getX(), mHandSprite.getY(), mHandSprite
								.getX(), mHandSprite.getY() + 360, EaseSineInOut.getInstance()),
						new DelayModifier(0.3f),
						new MoveModifier(0.1f, mHandSprite.getX(), mHandSprite
								.getY(), mHandSprite.getX(), mHandSprite
								.getY()))));

	}


	/**
	 * Places 10 life icons 42 px apart from x 202 (the last at 580), each with a hidden dark copy
	 * at the same spot.
	 */
	private void initLifes() {
		for (int i = 0; i < 10; i++) {
			Sprite lifeSprite = new Sprite(i * 42 + 202, 971,
					ResourcesManager.getInstance().mLifeRegion, vbom);
			hud.attachChild(lifeSprite);
			mLifes.add(lifeSprite);
			Sprite lifedarkSprite = new Sprite(i * 42 + 202, 971,
					ResourcesManager.getInstance().mLife00Region, vbom);
			hud.attachChild(lifedarkSprite);
			lifedarkSprite.setVisible(false);
			mLifeDarks.add(lifedarkSprite);

		}
	}

	/**
	 * Spends a life and breaks any scoring combo. The dark icon at the new index turns on: going
	 * from 10 to 9 darkens the icon at index 9 (x 580).
	 */
	public void removeLife() {
		life--;
		iscombo = false;
		// The index check skips the icon when life goes below zero, avoiding an index of −1.
		if (life >= 0) {
			mLifeDarks.get(life).setVisible(true);
			mLifeDarks
					.get(life)
					.registerEntityModifier(
							new SequenceEntityModifier(new ScaleModifier(0.6F,
									1f, 1.5f, EaseElasticOut.getInstance()),
									new ScaleModifier(0.3F, 1.5f, 1f,
											EaseStrongIn.getInstance())));
		}
		SFXManager.playsRemovelifeSound(1f, 1f);
		// Game over is scheduled 1 s later; GameOver's own guard keeps repeated calls at zero
		// lives from running it twice.
		if (life <= 0) {
			ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1.0F, new ITimerCallback() {
                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                	GameOver();
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));
		}

	}

	/**
	 * Restores one life up to the cap of 10 by hiding the dark icon at index life − 1 and pulsing
	 * the lit one.
	 */
	public void addLife() {
		life++;
		if (life <= 10) {
			mLifeDarks.get(life - 1).setVisible(false);
			mLifes.get(life - 1).registerEntityModifier(
					new SequenceEntityModifier(new ScaleModifier(0.6F, 1f,
							1.5f, EaseElasticOut.getInstance()),
							new ScaleModifier(0.3F, 1.5f, 1f,
									EaseStrongIn.getInstance())));
		}
		// At full lives the count first rises to 11, skips the icon update and is clamped back to
		// 10.
		if (life > 10) {
			life = 10;
		}
		SFXManager.playsAddlifeSound(1f, 1f);
	}

	/**
	 * Records a save: it shows the banner, restores a life and adds 1 point, or 2 when the
	 * previous counted event was also a save.
	 */
	public void addScore() {
		showSavedImg();
		SFXManager.playsGoalSound(1f, 1f);
		addLife();
		// Three saves in a row score 1, 2, 2; a conceded goal in between resets to 1 through
		// removeLife.
		if (iscombo) {
			GameData.getInstance().score = GameData.getInstance().score + 2;
		} else {
			GameData.getInstance().score = GameData.getInstance().score + 1;
		}

		mScoreText.setText((GameData.getInstance().score) + "");
		if (GameData.getInstance().score > GameData.getInstance().bestscore) {
			GameData.getInstance().bestscore = GameData.getInstance().score;
			mHighScoreText
					.setText((GameData.getInstance().bestscore) + "");
		}
		iscombo = true;
	}


}
