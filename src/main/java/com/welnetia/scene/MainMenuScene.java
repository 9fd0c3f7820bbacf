/*
 * Builds the main menu scene: a background, a sound toggle, a share button, a logo carrying a
 * spinning ball, play and exit buttons, an idle goalkeeper, and a HUD holding an ADboard. The
 * buttons grow on press and act on release. An update handler starts a goalkeeper dive every few
 * seconds. The iskeepercanmove flag, cleared when a dive starts and set again by the dive's finish
 * listener, keeps dives from overlapping. mADboard is created in createHUD, so the exit button and
 * back key depend on createScene having run.
 */
package com.welnetia.scene;

import android.content.Intent;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.ADboard;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener {
	public AnimatedSprite soundMenu;
	private HUD hud;
	private ADboard mADboard;
	public Sprite playbutton,exitbutton,logo,sharebutton;
	private float px,py;
	private AnimatedSprite mGoalkeeper;
	private long mTime;
	private boolean iskeepercanmove=true;
	private Random mRandom ;
	/**
	 * One duration in milliseconds per frame: these 14 entries match frames 4 through 17 inclusive
	 * (17 - 4 + 1 = 14), the range passed to animate in showCatchLeft and showCatchRight.
	 */
	private static final long[] ANIMATION_CATCH={100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
	@Override
	public void createScene() {
		GameData.getInstance().init(resourcesManager.context);
		// Rest position of the goalkeeper; every dive sequence ends back at px, so dive offsets
		// are relative to this point.
		px=310;
		py=412;
		mRandom= new Random();
		createBackground();
		   soundMenu=new AnimatedSprite(0,0,resourcesManager.soundMenuRegion, vbom){
			 public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if(pSceneTouchEvent.isActionUp()){					
						// Tile 0 means sound on and tile 1 means muted; each release flips the
						// tile and sets both the sound and music mute flags to match.
						if (getCurrentTileIndex()==0)
						{
						  setCurrentTileIndex(1);
						  SFXManager.pauseMusic();
						  SFXManager.setSoundMuted(true);
						  SFXManager.setMusicMuted(true);
						} else {
						  setCurrentTileIndex(0);
						  SFXManager.setSoundMuted(false);
						  SFXManager.setMusicMuted(false);
						  SFXManager.playMusic();
						}					
					}
					return true;
				}	
		    };
		    // Sprite positions are centres, so the half-size offsets put the icon flush against
		    // the left edge and the CAMERA_HEIGHT edge.
		    soundMenu.setPosition(soundMenu.getWidth()*0.5f,ResourcesManager.CAMERA_HEIGHT-soundMenu.getHeight()*0.5f);
			registerTouchArea(soundMenu);
			attachChild(soundMenu);
			// Applies the stored music switch at startup: when it is off, the muted tile is shown
			// and music is paused.
			if (GameData.getInstance().getmMusicSwitch()==false)
				{
				soundMenu.setCurrentTileIndex(1);
				SFXManager.pauseMusic();
				} else {
					soundMenu.setCurrentTileIndex(0);

				}
			sharebutton=new Sprite(0, 0, resourcesManager.mShareButtonRegion, vbom){
				@Override
				public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
					if (pSceneTouchEvent.isActionDown())  setScale(1.1f);
					if(pSceneTouchEvent.isActionUp())
					{
						  setScale(1);
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("text/plain");
							shareIntent.putExtra(Intent.EXTRA_SUBJECT,"SHARE FUNNY GAME");
							shareIntent.putExtra(Intent.EXTRA_TEXT,"My best score is "+String.valueOf(GameData.getInstance().bestscore)+" #Super Soccer Goalie# \nComing to challenge me!\n"+"https://play.google.com/store/apps/details?id="+resourcesManager.activity.getApplicationContext().getPackageName());
							shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							resourcesManager.activity.startActivity(Intent.createChooser(shareIntent, resourcesManager.activity.getTitle()+" SHARE"));
					}
					return true;
				}
			};
			sharebutton.setPosition(ResourcesManager.CAMERA_WIDTH-sharebutton.getWidth()*0.5f, ResourcesManager.CAMERA_HEIGHT-sharebutton.getHeight()*0.5f);
			registerTouchArea(sharebutton);
			attachChild(sharebutton);
		logo=new Sprite(300,700, resourcesManager.mLogoRegion, vbom);
		// Z index 9 takes effect only after sortChildren, which draws the logo above the children
		// attached before it.
		logo.setZIndex(9);
		attachChild(logo);
		sortChildren();
		// Attached to the logo, so (129, 94) is in the logo's local coordinates and the ball moves
		// with it.
		mBallSprite=new AnimatedSprite(129, 94, resourcesManager.ballMenuRegion, vbom);
		mBallSprite.animate(100,true);
		logo.attachChild(mBallSprite);
		playbutton=new Sprite(0, 0, resourcesManager.mPlayButtonRegion, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())  setScale(1.1f);
				if(pSceneTouchEvent.isActionUp())
				{
					  setScale(1f);
					 // The interstitial is requested and the banner hidden before the game scene
					 // is loaded.
					 resourcesManager.activity.loadInterstitialAds();
					resourcesManager.activity.hideBannerAds();
					SceneManager.getInstance().loadGameScene(engine);
				}
				return true;
			}
		};
		playbutton.setPosition(playbutton.getWidth()*0.5f, 300);
		registerTouchArea(playbutton);
		attachChild(playbutton);	
		exitbutton=new Sprite(0, 0, resourcesManager.mExitButtonRegion, vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown())  setScale(1.1f);
				if(pSceneTouchEvent.isActionUp())
				{
					  setScale(1f);
					  // Exit does not close the app directly; like the back key, it only shows the
					  // ad board.
					  mADboard.show();
				}
				return true;
			}
		};
		exitbutton.setPosition(ResourcesManager.CAMERA_WIDTH-exitbutton.getWidth()*0.5f, 300);
		registerTouchArea(exitbutton);
		attachChild(exitbutton);
		mGoalkeeper=new AnimatedSprite(px, py, resourcesManager.keeperMenuRegion, vbom);
		attachChild(mGoalkeeper);
		createHUD();
		// Starts the dive timer, so the first dive comes about 3 seconds after the scene is built.
		mTime=System.currentTimeMillis();
		// Every 3 seconds the idle goalkeeper dives to a random side
		registerUpdateHandler(new IUpdateHandler() {	
			public void reset() {	
			}
			public void onUpdate(final float pSecondsElapsed) {
				if ((System.currentTimeMillis()-mTime>3000) && iskeepercanmove )
				{
					// The flag is cleared before the move so later frames cannot start a second
					// dive. A dive lasts 1.5 s (1.2 + 0.3) and mTime resets when it starts, so
					// dives begin about 3 s apart.
					iskeepercanmove=false;
					mTime=System.currentTimeMillis();
					if (mRandom.nextBoolean()) 
					{
						moveGoalkeeper(-70);
					} else {
						moveGoalkeeper(70);
					}
				}
			}
		});
	}
	private AnimatedSprite mBallSprite;
	public void showCatchLeft()
	{
		mGoalkeeper.setFlippedHorizontal(false);
		// Plays frames 4 to 17 once without looping; the right-side catch uses the same frames
		// mirrored.
		mGoalkeeper.animate(ANIMATION_CATCH,4, 17,false);
	}
	public void showCatchRight()
	{
		mGoalkeeper.setFlippedHorizontal(true);
		mGoalkeeper.animate(ANIMATION_CATCH,4, 17,false);
	}
	private void moveGoalkeeper (float dx)
	{		
		// Removes any unfinished sequence so that two move modifiers never drive the x position at
		// once.
		mGoalkeeper.clearEntityModifiers();
		// The keeper eases out to px+dx over 1.2 s, then returns linearly to px over 0.3 s. For dx
		// = -70 it goes 310 → 240 → 310. The listener fires after both steps and re-enables dives.
		final SequenceEntityModifier sequence = new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {
					public void onModifierStarted(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
					}
					public void onModifierFinished(
							final IModifier<IEntity> pModifier,
							final IEntity pItem) {
						iskeepercanmove=true;
					}
				},
				new MoveXModifier(1.2f, px, px+dx, EaseStrongOut.getInstance()),
				new MoveXModifier(0.3f, px+dx, px)
				);
		if (dx<0)
		{	
			showCatchLeft();
		} else {
			showCatchRight();
		}
		mGoalkeeper.registerEntityModifier(sequence);
	
	}
	private void createHUD()
	{
		hud = new HUD();
		mADboard=new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128, vbom);
		// A y of minus half the height puts the board's centre below y = 0, so the 128-pixel board
		// starts outside the camera's y range.
		mADboard.setPosition(300, -mADboard.getHeight()*0.5f);
		mADboard.init(hud);
		hud.attachChild(mADboard);
		ResourcesManager.getInstance().camera.setHUD(hud);
	}
	@Override
	public void onBackKeyPressed() {
		mADboard.show();
	}
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}
	
	@Override
	public void disposeScene() {
		
		// Teardown detaches children and drops modifiers, update handlers and touch areas before
		// disposing, so the dive timer and button callbacks cannot run on a disposed scene.
		this.detachChildren();
		this.clearEntityModifiers();
		this.clearUpdateHandlers();
		this.clearTouchAreas();
		dispose();
		System.gc();
	}
	
	private void createBackground()
	{
		attachChild(new Sprite(300, 500, resourcesManager.menu_background_region, vbom));
	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		
		// Returning false leaves scene-level touches unhandled; the buttons respond through their
		// registered touch areas instead.
		return false;
	}

}
