/*
 * A transparent rectangle that carries a randomly chosen promotional image and, with an exit
 * confirmation panel on the HUD, slides in and out each time show() is called. init() must run
 * once after construction and before show(). It loads every image into one texture atlas, builds
 * the dimmed background, the panel with its yes button, and the ad sprite with its store badge,
 * and registers the touch areas on the HUD. show() flips the static isexitmenushowed flag and
 * animates the panel and this board together, in or out. Releasing on yes ends the process, and
 * releasing on the ad opens the store page picked by the index drawn in init().
 */
package com.welnetia.tiledmap;

import android.content.Intent;
import android.net.Uri;

import com.welnetia.manager.ResourcesManager;

import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class ADboard extends Rectangle {
	private Random mRandom;
	private int index;
	private HUD hud;

	private ITextureRegion mADRegion;
	private ITextureRegion mStoreRegion;
	private ITextureRegion mExitBoardMenu, mYesMenu, mNoMenu, mBKMenu;
	/**
	 * Static, so all instances share it; show() reads it to choose between opening and closing,
	 * and other code can read it to learn whether the menu is up.
	 */
	public static boolean isexitmenushowed = false;

	private Sprite menuBKSprite, menuBoardSprite, menuYesSprite, menuNoSprite;

	private int PADDING = 16;

	private VertexBufferObjectManager mVertexBufferObjectManager;

	public ADboard(float px, float py, float pWidth, float pHeight,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(px, py, pWidth, pHeight, pVertexBufferObjectManager);
		// Alpha 0 hides the rectangle's own fill, so only its children are seen; it still acts as
		// the parent that the slide animations move.
		this.setAlpha(0);
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void init(final HUD phud) {
		this.hud = phud;
		mRandom = new Random(System.currentTimeMillis());
		// nextInt(6) returns 0 to 5, so index is 1 to 6; the same value chooses the ad image here
		// and the store page in clickAD.
		index = mRandom.nextInt(6) + 1;
		// The base path is a static setting of the factory, so every createFromAsset call after it
		// resolves its file name under ads/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("ads/");
		GamesTextureAtlas = new BuildableBitmapTextureAtlas(
				ResourcesManager.getInstance().activity.getTextureManager(),
				1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mADRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				this.GamesTextureAtlas,
				ResourcesManager.getInstance().activity, "ad" + index + ".png");
		mStoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.GamesTextureAtlas,
						ResourcesManager.getInstance().activity, "store.png");
		mExitBoardMenu = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GamesTextureAtlas,
						ResourcesManager.getInstance().activity, "menuboard.png");
		mYesMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas,
				ResourcesManager.getInstance().activity, "menuyes.png");
		mNoMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas,
				ResourcesManager.getInstance().activity, "menuno.png");
		mBKMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GamesTextureAtlas,
				ResourcesManager.getInstance().activity, "menubk.png");
		// All regions must be added before build packs them, and build must come before load; if
		// packing fails, the error is only logged and init carries on.
		try {
			this.GamesTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<>(
							0, 0, 1));
			this.GamesTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
		menuBKSprite = new Sprite(0, 0, mBKMenu, mVertexBufferObjectManager);
		// Parks the background far off-screen until show() brings it in.
		menuBKSprite.setPosition(-1000, -1000);
		hud.attachChild(menuBKSprite);
		menuBoardSprite = new Sprite(0, 0, mExitBoardMenu,
				mVertexBufferObjectManager);
		// Centres the panel half its own height below y = 0, just outside that edge; show()
		// animates from and back to this y.
		menuBoardSprite.setPosition(300, -menuBoardSprite.getHeight() * 0.5f);
		hud.attachChild(menuBoardSprite);
		menuYesSprite = new Sprite(0, 0, this.mYesMenu,
				mVertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Press enlarges the button as feedback, release restores it; returning true
				// consumes the event.
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					System.exit(0);
				}
				return true;
			}
		};
		// Child coordinates are relative to the panel, so this puts the yes button at the panel's
		// centre.
		menuYesSprite.setPosition(menuBoardSprite.getWidth() * 0.5f,
				menuBoardSprite.getHeight() * 0.5f);
		// Registering with the HUD is what makes onAreaTouched fire; attaching the sprite only
		// draws it.
		hud.registerTouchArea(this.menuYesSprite);
		menuBoardSprite.attachChild(menuYesSprite);

		Sprite mAD = new Sprite(0, 0, this.mADRegion,
				mVertexBufferObjectManager) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown()) {
					this.setScale(1.1f);
				}
				if (pSceneTouchEvent.isActionUp()) {
					this.setScale(1f);
					// Passes the index drawn in init, so the page opened matches the image shown.
					clickAD(index);
				}
				return true;
			}
		};
		// Centred horizontally in this board, with its centre half its height below the board's y
		// = 0.
		mAD.setPosition(getWidth() * 0.5f, -mAD.getHeight() * 0.5f);
		this.hud.registerTouchArea(mAD);
		this.attachChild(mAD);
		Sprite mstoreSprite = new Sprite(0, 0, this.mStoreRegion,
				mVertexBufferObjectManager);
		// Keeps the badge wholly inside the ad, 10 units in from its right edge and 10 units up
		// from its y = 0 edge.
		mstoreSprite.setPosition(mAD.getWidth() - mstoreSprite.getWidth() * 0.5f
				- 10f, mstoreSprite.getHeight() * 0.5f + 10f);
		mAD.attachChild(mstoreSprite);
	}

	/**
	 * Assigned in init; holds the regions for the ad, the badge and the four menu images.
	 */
	private BuildableBitmapTextureAtlas GamesTextureAtlas;
	private Intent intent;

	// Opens the store page of the advertised game.
	private void clickAD(final int index) {
		// Index 2 to 6 each open their own page; 1 falls to default, as would any other value.
		switch (index) {
		case 2:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent.setData(Uri
					.parse("market://details?id=com.example.game2"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 3:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent.setData(Uri
					.parse("market://details?id=com.example.game3"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 4:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent.setData(Uri
					.parse("market://details?id=com.example.game4"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 5:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent.setData(Uri
					.parse("market://details?id=com.example.game5"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		case 6:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent
					.setData(Uri.parse("market://details?id=com.example.game6"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		default:
			this.intent = new Intent(Intent.ACTION_VIEW);
			this.intent.setData(Uri
					.parse("market://details?id=com.example.game1"));
			ResourcesManager.getInstance().activity.startActivity(this.intent);
			break;
		}
	}

	private void showADBoard() {
		// Clearing first stops a slide still running, so two move modifiers do not fight; the move
		// always starts from y = 0 and takes one second.
		this.clearEntityModifiers();
		this.registerEntityModifier(new MoveModifier(1, getX(), 0, getX(), 850,
				EaseStrongOut.getInstance()));
	}

	private void hideADBoard() {
		this.clearEntityModifiers();
		// Mirror of showADBoard: from y = 850 back to 0, so a call mid-slide makes the board jump
		// to 850 first.
		this.registerEntityModifier(new MoveModifier(1, getX(), 850, getX(), 0,
				EaseStrongOut.getInstance()));
	}

	// Toggles the exit menu together with the ad board.
	public void show() {
		if (!isexitmenushowed) {
			isexitmenushowed = true;
			// Scales so the background measures 610 by 1010 whatever the image size; a 305 by 505
			// image gets scale 2 on both axes.
			menuBKSprite.setPosition(300, 500);
			menuBKSprite.setScale(610f / menuBKSprite.getWidth(),
					1010f / menuBKSprite.getHeight());
			menuBoardSprite.clearEntityModifiers();
			// Target y is 0.7 of the panel height plus 60; a 400-high panel ends at 340.
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					menuBoardSprite.getX(),
					-menuBoardSprite.getHeight() * 0.5f,
					menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.7f
							+ 60f, EaseStrongOut.getInstance()));
			showADBoard();
		} else {
			// Scale is reset before parking so the next opening computes it from the image's own
			// size again.
			menuBKSprite.setScale(1f);
			menuBKSprite.setPosition(-1000, -1000);
			menuBoardSprite.clearEntityModifiers();
			menuBoardSprite.registerEntityModifier(new MoveModifier(1,
					menuBoardSprite.getX(), menuBoardSprite.getHeight() * 0.7f
							+ 60f, menuBoardSprite.getX(),
					-menuBoardSprite.getHeight() * 0.5f,
					EaseStrongOut.getInstance()));
			hideADBoard();
			isexitmenushowed = false;
		}
	}
}
