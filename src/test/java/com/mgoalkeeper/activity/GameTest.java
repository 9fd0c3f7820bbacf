/*
 * Plays GameScene end to end through Player's helpers. play taps the menu's play button and keeps
 * the scene and its ball body, read by reflection. aim swaps the scene's mRandom so that the shot
 * and the ad pick are fixed. waitForShot steps frames until the ball's y velocity reaches 20. The
 * tests then check score, lives, sprites, texture atlases, ads and the camera, mostly through
 * private fields.
 */
package com.mgoalkeeper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.adnetwork.BannerAd;
import com.adnetwork.InterstitialAd;
import com.badlogic.gdx.physics.box2d.Body;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.Rope;
import com.welnetia.tiledmap.ShooterMan;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Play from the menu, balls, saves and misses, posts and net, game over, pause, restart, exit. */
public class GameTest extends Player {

	private GameScene game;
	private Body ball;

	/**
	 * Launches only when no activity exists yet; play expects the menu to be current, or the cast
	 * fails.
	 */
	private void play() {
		if (activity == null) {
			launchToMenu();
		}
		MainMenuScene menu = (MainMenuScene) scene();
		tap(menu.playbutton.getX(), menu.playbutton.getY());
		game = (GameScene) scene();
		// ball stays bound to this scene's body; after a restart it keeps pointing at the old one
		// until play runs again.
		ball = get(game, "mBallBody");
	}

	/**
	 * From now on the balls roll in from the left at y 300 and are shot as launchShooterMan's case
	 * pShot: 1 goes to the left of the goal, 3 to its middle, 2 wide, 8 onto the left post. pAd
	 * picks the ad.
	 */
	private void aim(final int pShot, final int pAd) throws Exception {
		set(GameScene.class, game, "mRandom", new Random() {
			@Override
			public int nextInt(int pBound) {
				// Bound 9 returns the shot, bound 12 the ad pick, and bound 150 always 100; e.g.
				// aim(8, 0) makes nextInt(9) return 8. Any other bound stays random.
				return pBound == 9 ? pShot : pBound == 12 ? pAd : pBound == 150 ? 100 : super.nextInt(pBound);
			}

			@Override
			public boolean nextBoolean() {
				// Every coin toss comes out true.
				return true;
			}
		});
	}

	private void waitForShot() {
		// At most 300 steps of 0.02 s, six seconds in all, until the ball's upward speed reaches
		// 20, which these tests take as the shot.
		for (int i = 0; i < 300 && ball.getLinearVelocity().y < 20; i++) {
			frames(0.02f);
		}
		assertTrue("no shot", ball.getLinearVelocity().y >= 20);
	}

	private void shotAndSwipe(float pDx) {
		waitForShot();
		// A horizontal swipe at height 400; a negative pDx swipes left. The 1.5 s afterwards lets
		// the save or the miss settle.
		swipe(300, 400, 300 + pDx, 400);
		frames(1.5f);
	}

	private int score() {
		return GameData.getInstance().score;
	}

	private String text(String pField) {
		// Score texts are private Text fields of the scene, read by reflection.
		return ((Text) get(game, pField)).getText().toString();
	}

	private Sprite board() {
		return get(game, "boardMenu");
	}

	@Test
	public void playAsksForAnAdHidesTheBannerAndBuildsTheLevel() {
		launchToMenu();
		// The banner is visible at the menu before play is tapped.
		BannerAd banner = get(activity, "mBannerAd");
		assertEquals(View.VISIBLE, banner.getVisibility());
		play();
		// Play asks for an interstitial; in the ad stub, load only sets the loaded flag.
		assertTrue(((InterstitialAd) get(activity, "mInterstitialAd")).isLoaded());
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(game, activity.getEngine().getScene());
		// Leaving the menu unloads its atlas and loads the game's, as SceneManager.loadGameScene
		// does when not restarting.
		assertFalse(((BitmapTextureAtlas) get(ResourcesManager.getInstance(), "menuTextureAtlas")).isLoadedToHardware());
		assertTrue(ResourcesManager.getInstance().EnemyTextureAtlas.isLoadedToHardware());
		// Level1.tmx: the goal with its posts and net, the keeper and three parked spares
		assertEquals(300, game.goalTop.getX(), 0);
		assertEquals(760, game.goalTop.getY(), 0);
		assertEquals(780, game.goalRectangle.getY(), 0);
		// Body positions are in metres, at 32 pixels per metre, e.g. 6.25 * 32 = 200.
		assertEquals(200, game.mLeftDownBody.getPosition().x * 32, 0.01f);
		assertEquals(400, game.mRightDownBody.getPosition().x * 32, 0.01f);
		assertEquals(7, GameScene.rope1links.size());
		assertEquals(680, game.mGoalkeeper.getY(), 0);
		// x 2000 is far outside the 600-wide camera.
		assertEquals(2000, game.mEnemy4.getX(), 0);
		assertEquals(10, game.life);
		// Preferences start empty, so the best score shows 0.
		assertEquals("0", text("mHighScoreText"));
	}

	@Test
	public void afterReadyAndGoTheBallRollsInAndIsShot() throws Exception {
		play();
		aim(3, 0);
		Sprite ready = get(game, "mReadySprite");
		Sprite go = get(game, "mGoSprite");
		// By 1.2 s the ready sprite stands at x 300, by 2.6 s the go sprite, and by 3.4 s go has
		// moved out to -1000.
		frames(1.2f);
		assertEquals(300, ready.getX(), 0);
		frames(1.4f);
		assertEquals(300, go.getX(), 0);
		frames(0.8f);
		assertEquals(-1000, go.getX(), 0);
		float x = game.mBallSprite.getX();
		frames(0.3f);
		// The ball moves more than 50 px to the right in 0.3 s.
		assertTrue(game.mBallSprite.getX() > x + 50);
		waitForShot();
		ShooterMan shooter = get(game, "mShooterMan");
		assertEquals(game.mBallSprite.getX(), shooter.getX(), 30);
		assertEquals(9, shooter.getCurrentTileIndex());
	}

	@Test
	public void savesScoreOneThenTwoInARowAndRaiseTheBestScore() throws Exception {
		// A stored best of 2 lets the first save, worth 1, leave the best text unchanged.
		RuntimeEnvironment.getApplication().getSharedPreferences(GameData.MYPREFS, Context.MODE_PRIVATE).edit()
				.putInt("bestscore", 2).commit();
		play();
		aim(1, 0);
		shotAndSwipe(-80);
		assertEquals(1, score());
		assertEquals("1", text("mScoreText"));
		assertEquals("2", text("mHighScoreText"));
		aim(3, 0);
		shotAndSwipe(-20);
		// A second save in a row adds 2: 1 + 2 = 3, which passes the stored best of 2.
		assertEquals(3, score());
		assertEquals("3", text("mHighScoreText"));
		assertEquals(10, game.life);
		// a miss ends the run of saves
		waitForShot();
		frames(1.5f);
		assertEquals(9, game.life);
		shotAndSwipe(-20);
		// The miss reset the run, so this save adds only 1: 3 + 1 = 4.
		assertEquals(4, score());
	}

	@Test
	public void anUndefendedShotIsAMissAndASaveWinsTheLifeBack() throws Exception {
		play();
		aim(3, 0);
		waitForShot();
		frames(1f);
		// One undefended shot takes one of the 10 lives.
		assertEquals(9, game.life);
		ArrayList<Sprite> darks = get(game, "mLifeDarks");
		// The dark sprite at index 9 shows while the life is lost and hides again once the save
		// wins it back.
		assertTrue(darks.get(9).isVisible());
		assertEquals(0, score());
		aim(1, 0);
		shotAndSwipe(-80);
		assertEquals(1, score());
		assertEquals(10, game.life);
		assertFalse(darks.get(9).isVisible());
	}

	@Test
	public void aTapOrAShortSwipeJumpsAndLongerSwipesDiveFarther() throws Exception {
		play();
		tap(300, 400);
		frames(0.5f);
		// The first tap, made right after play starts, leaves the keeper at tile 0.
		assertEquals(0, game.mGoalkeeper.getCurrentTileIndex());
		frames(2.9f);
		tap(300, 400);
		frames(0.5f);
		assertEquals(300, game.mGoalkeeper.getX(), 0);
		// A tap 3.4 s in jumps in place: x stays 300 and the animation reaches tile 18 or later.
		assertTrue(game.mGoalkeeper.getCurrentTileIndex() >= 18);
		frames(1.1f);
		swipe(300, 400, 340, 400);
		frames(0.5f);
		// A 40 px swipe also keeps the keeper at x 300.
		assertEquals(300, game.mGoalkeeper.getX(), 0);
		frames(1.1f);
		// Each row is a swipe dx and the expected x offset. The swipe by dx is followed at once by
		// one by -dx, and the keeper ends on the side of the first one, e.g. 100 gives 332, -200
		// gives 225. The sprite is flipped only for a dive to the right.
		for (float[] swipe : new float[][] { { 100, 32 }, { -200, -75 }, { 60, 32 } }) {
			swipe(300, 400, 300 + swipe[0], 400);
			swipe(300, 400, 300 - swipe[0], 400);
			frames(1.1f);
			assertEquals(300 + swipe[1], game.mGoalkeeper.getX(), 1);
			assertEquals(swipe[1] > 0, game.mGoalkeeper.isFlippedHorizontal());
			frames(0.5f);
		}
		// a finger that went both ways dives left
		touch(MotionEvent.ACTION_DOWN, 300, 400);
		touch(MotionEvent.ACTION_MOVE, 240, 400);
		touch(MotionEvent.ACTION_MOVE, 500, 400);
		touch(MotionEvent.ACTION_UP, 500, 400);
		frames(1.1f);
		// 300 - 32: the left dive, whatever the final finger position.
		assertEquals(268, game.mGoalkeeper.getX(), 1);
	}

	@Test
	public void aBallOnThePostShakesTheCameraVibratesAndBringsTheNextBall() throws Exception {
		play();
		aim(8, 0);
		waitForShot();
		// Waits up to 100 frames of 0.02 s for the private ishitside flag.
		for (int i = 0; i < 100 && !(boolean) get(game, "ishitside"); i++) {
			frames(0.02f);
		}
		ShakeCamera camera = ResourcesManager.getInstance().camera;
		assertNotEquals(300, camera.getCenterX(), 0.001f);
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// The Robolectric vibrator shadow records an 80 ms vibration.
		assertEquals(80, shadowOf(vibrator).getMilliseconds());
		assertEquals(10, game.life);
		frames(0.5f);
		assertEquals(300, camera.getCenterX(), 0);
		// After 0.5 s the shake is over and the centre is back at 300, 500, the middle of the 600
		// x 1000 camera.
		assertEquals(500, camera.getCenterY(), 0);
		frames(1.1f);
		assertTrue(game.mBallSprite.getX() < 150);
		// The next ball is back on the left and rolling right.
		assertTrue(ball.getLinearVelocity().x > 0);
	}

	@Test
	public void aWideShotLeavesTheFieldWithoutCostingALife() throws Exception {
		play();
		aim(2, 0);
		waitForShot();
		frames(1f);
		assertTrue(game.isballoutside);
		// Out of the field: left of x 192 and above y 760.
		assertTrue(game.mBallSprite.getX() < 192 && game.mBallSprite.getY() > 760);
		assertEquals(10, game.life);
		frames(1.6f);
		assertTrue(ball.getLinearVelocity().x > 0);
	}

	@Test
	public void noSoundPlaysWhileMuted() throws Exception {
		launchToMenu();
		MainMenuScene menu = (MainMenuScene) scene();
		tap(menu.soundMenu.getX(), menu.soundMenu.getY());
		// A static field of SFXManager, read through the Class form of get.
		Sound hit = get(SFXManager.class, "sHitSound");
		int played = hit.getPlayCount();
		play();
		waitForShot();
		// The play count is unchanged while sound is muted.
		assertEquals(played, hit.getPlayCount());
	}

	@Test
	public void theNetHangsFromThePostsAndSlowsTheBall() throws Exception {
		play();
		aim(3, 0);
		waitForShot();
		set(GameScene.class, game, "isgoaltouched", true);
		SpriteParticleSystem tail = get(game, "tailParticleSystem");
		// Waits up to 50 frames for the ball's tail particles to stop spawning.
		for (int i = 0; i < 50 && tail.isParticlesSpawnEnabled(); i++) {
			frames(0.02f);
		}
		assertFalse(tail.isParticlesSpawnEnabled());
		assertTrue(game.mBallSprite.getY() > 740);
		frames(0.5f);
		assertTrue(ball.getLinearVelocity().len() < 1);
		assertTrue(game.mBallSprite.getY() < 900);
		Body last = GameScene.rope1links.get(6);
		// The last of the 7 links, within 40 px of 302, 816.
		assertEquals(302, last.getPosition().x * 32, 40);
		assertEquals(816, last.getPosition().y * 32, 40);
		// the drawn net follows its links
		assertEquals(last.getPosition().x * 32, GameScene.net1Chains.get(6).getX(), 0.01f);
		assertEquals(last.getPosition().y * 32, GameScene.net1Chains.get(6).getY(), 0.01f);
	}

	@Test
	public void aRopeDrawsEachLinkOnItsOwnBodyAndEndsOnTheNewest() {
		play();
		ITextureRegion link = ResourcesManager.getInstance().mRopeRegion;
		// A 2-link rope between the bottom bodies of the two posts, added to the game scene.
		Rope rope = new Rope(game.mLeftDownBody, game.mRightDownBody, game.mPhysicsWorld, game, 2, link);
		// The newest link sprite is the last child of the entity last added to the scene.
		Sprite newest = (Sprite) ((Entity) game.getLastChild()).getLastChild();
		frames(0.1f);
		// The left post's centre in pixels plus two link widths.
		assertEquals(game.mLeftDownBody.getWorldCenter().x * 32 + 2 * link.getWidth(), newest.getX(), 1);
		// Each link sprite carries its physics body as user data.
		assertSame(rope.getLastBody(), newest.getUserData());
	}

	@Test
	public void theTenthLifeLostEndsTheGameStoresTheBestScoreAndShowsAnInterstitial() throws Exception {
		play();
		aim(1, 0);
		shotAndSwipe(-80);
		aim(3, 0);
		// Each pass is one undefended shot plus 0.6 s, until no lives remain.
		while (game.life > 0) {
			waitForShot();
			frames(0.6f);
		}
		// y is up, so -height/2 puts the board just below the bottom edge.
		assertEquals(-board().getHeight() / 2, board().getY(), 0);
		frames(1f);
		assertTrue((boolean) get(game, "isover"));
		frames(1f);
		assertEquals(500, board().getY(), 0);
		// Only the first save scored, so the stored best is 1.
		assertEquals(1, GameData.gamePreferences.getInt("bestscore", 0));
		// With ad pick 0, game over shows one interstitial and the banner stays hidden.
		assertEquals(1, ((InterstitialAd) get(activity, "mInterstitialAd")).getShownCount());
		assertEquals(View.GONE, ((View) get(activity, "mBannerAd")).getVisibility());
		back();
		frames(1f);
		// Back at game over leaves the board where it is.
		assertEquals(500, board().getY(), 0);
	}

	@Test
	public void restartAfterAGameOverWithTheBannerGivesAFreshGameAndExitANewMenu() throws Exception {
		play();
		aim(3, 5);
		// With one life left, a single miss ends the game.
		game.life = 1;
		waitForShot();
		frames(3f);
		BannerAd banner = get(activity, "mBannerAd");
		// With ad pick 5, game over shows the banner and no interstitial.
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals(0, ((InterstitialAd) get(activity, "mInterstitialAd")).getShownCount());
		GameScene old = game;
		// The right quarter of the board restarts the game.
		tap(board().getWidth() * 0.75f, 500);
		game = (GameScene) scene();
		assertNotSame(old, game);
		assertEquals(View.GONE, banner.getVisibility());
		assertEquals(10, game.life);
		assertEquals(0, score());

		back();
		frames(1.1f);
		// After Back pauses the new game, the left quarter of the board exits to the menu.
		tap(board().getWidth() * 0.25f, 500);
		MainMenuScene menu = (MainMenuScene) scene();
		assertEquals(menu, activity.getEngine().getScene());
		assertTrue(((BitmapTextureAtlas) get(ResourcesManager.getInstance(), "menuTextureAtlas")).isLoadedToHardware());
		// Going back to the menu swaps the atlases the other way.
		assertFalse(ResourcesManager.getInstance().EnemyTextureAtlas.isLoadedToHardware());
		tap(menu.playbutton.getX(), menu.playbutton.getY());
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void backPausesThePlayAndBackAgainResumesIt() throws Exception {
		play();
		aim(3, 0);
		waitForShot();
		back();
		float y = game.mBallSprite.getY();
		float bodyY = ball.getPosition().y;
		frames(1.1f);
		assertEquals(500, board().getY(), 0);
		assertEquals(y, game.mBallSprite.getY(), 0);
		// While paused, neither the sprite nor the body moves.
		assertEquals(bodyY, ball.getPosition().y, 0);
		assertEquals(10, game.life);
		back();
		frames(1.1f);
		assertEquals(-board().getHeight() / 2, board().getY(), 0);
		// After the second Back the board leaves and the ball falls again, more than 100 px in 1.1
		// s.
		assertTrue(game.mBallSprite.getY() > y + 100);
	}
}
