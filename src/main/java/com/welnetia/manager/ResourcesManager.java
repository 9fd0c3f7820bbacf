/*
 * Central singleton that stores the engine, activity, camera, vertex buffer manager and context
 * handed over by prepareManager. It loads and unloads the textures and font that scenes read from
 * its public region fields. Each loader sets the global asset base path, registers images into
 * atlases, packs buildable ones with a BlackPawn builder and uploads them with load, so a region
 * is usable only after its atlas is built and loaded. Splash, menu and game assets are loaded and
 * unloaded as separate groups, and every load method needs prepareManager first because it reads
 * activity.
 */
package com.welnetia.manager;

import android.content.Context;
import android.graphics.Color;

import com.mgoalkeeper.activity.GameActivity;
import com.mgoalkeeper.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	
	
	// ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------
	
	private static final ResourcesManager INSTANCE = new ResourcesManager();
	
	/**
	 * These handles are set only by prepareManager, and each BaseScene copies them when it is
	 * built.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;  
	public Font font;
	/**
	 * Fixed-layout atlas: the splash image is placed at explicit coordinates, not packed.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	/**
	 * Holds only the menu background, so unloadMenuTextures and loadMenuTextures can swap it
	 * without touching menuOtherAtlas.
	 */
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;
	public ITextureRegion splash_region;
	
	public Context context;
	private BuildableBitmapTextureAtlas menuOtherAtlas;
	public ITextureRegion mLogoRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitButtonRegion;
	public ITextureRegion mShareButtonRegion;
	
	public ITiledTextureRegion ballMenuRegion;
	public ITiledTextureRegion keeperMenuRegion;
	public ITiledTextureRegion soundMenuRegion;
	
	/**
	 * Every loadGameResources call replaces this field with a new object, and unloadGameTextures
	 * unloads these four game atlases.
	 */
	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public ITextureRegion mGameBackgroundRegion;
	
	public BuildableBitmapTextureAtlas EnemyTextureAtlas;
	public ITiledTextureRegion mBallRegion;
    public ITextureRegion mBallShadowRegion;
	public ITextureRegion mTailRegion;
	public ITextureRegion mGoalTopRegion;
	public ITextureRegion mRopeRegion;
	public ITextureRegion mMissedRegion;
	public ITextureRegion mSavedRegion;
	
	public ITextureRegion mParticleRainRegion;
	public ITextureRegion mParticleSnowRegion;
	public ITextureRegion mParticleStarRegion;
	public ITextureRegion mParticleMudRegion;	
	public ITextureRegion mHandRegion;
	public ITiledTextureRegion mShooterRegion;
	public ITextureRegion mManShadowRegion;
	public ITiledTextureRegion mKeeperRegion;
	
	public BuildableBitmapTextureAtlas GameMenuTextureAtals;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public ITextureRegion mReadyRegion;
	public ITextureRegion mGoRegion;
	public ITextureRegion mLifeRegion;
	public ITextureRegion mLife00Region;
	public ITextureRegion mScoreboardRegion;
	public ITextureRegion mBottomMenu;
	
	public BuildableBitmapTextureAtlas GuyTextureAtals;
	
	/**
	 * Camera size of 600 by 1000, a 3:5 portrait shape.
	 */
	public static final int CAMERA_WIDTH = 600;
    public static final int CAMERA_HEIGHT = 1000;
	

    /**
     * Needs prepareManager to have run, since each step reads the activity's texture or font
     * manager.
     */
    public void loadMenuResources()
    {
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }

    /**
     * Loads the game-scene textures. unloadGameTextures releases them again.
     */
    public void loadGameResources()
    {
    	// Each call assigns new atlas and region objects to the public fields, and references
    	// taken earlier still point to the previous ones.
    	loadNewGameGraphics();
    	loadGameFonts(); 
    	
    }
    
    private void loadMenuGraphics()
    {
    	// The base path is global state of the factory, so it must be set right before regions are
    	// created. Menu and game both load balls.png and keeper.png, and this path decides between
    	// gfx/menu/ and gfx/main/.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
    	// Regions created on a buildable atlas have no position until build assigns one, so no
    	// region here is drawable before the try block succeeds.
    	menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "logo.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        // createTiledFromAsset cuts the image into columns × rows equal tiles: menu_sound.png
        // gives 2 × 1 = 2 frames, balls.png gives 5 × 3 = 15 and keeper.png gives 6 × 5 = 30.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
        mExitButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "exit.png");
        mShareButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "share.png");
        ballMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "balls.png", 5, 3);
        keeperMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "keeper.png", 6, 5);
        try {
        	// The third builder argument is the padding around each packed image, 1 pixel here. If
        	// the images do not fit in 1024 × 1024, build throws, every later step in this block
        	// (including building and loading menuOtherAtlas) is skipped, and the error is only
        	// logged.
        	menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	menuTextureAtlas.load();
        	menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        	menuOtherAtlas.load(); 
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
    
    private void loadMenuAudio()
    {
    	
    }
    
    private void loadMenuFonts()
    {
    	FontFactory.setAssetBasePath("font/");
    	// Texture for the font glyphs; only font refers to it.
    	final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 36 with antialiasing, white letters and a black stroke of width 2, read from the
        // font/ path set just above.
        font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 36, true, Color.WHITE, 2, Color.BLACK);
        font.load();
        
    }
    
    private void loadNewGameGraphics()
    {
    	// Switches the shared base path to gfx/main/, so any later createFromAsset call with a
    	// bare file name reads from there until another loader changes it.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
    	GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
    	
    	EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Same file names as the menu set but read from gfx/main/. The tiles are 5 × 3 for the
        // ball, 6 × 5 for the keeper and, further down, 5 × 2 = 10 for the shooter.
        mBallRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "balls.png", 5, 3);
        mBallShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "shadow.png");
    	mTailRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "tail.png");
    	mGoalTopRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "goaltop.png");
    	mRopeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "rope.png");
    	mMissedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "miss.png");
    	mSavedRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "save.png");
    	mKeeperRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "keeper.png", 6, 5);
    	
    	
    	mParticleRainRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "rain.png");
    	mParticleSnowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "snow.png");
    	mParticleStarRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "star.png");
    	mParticleMudRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "mud.png");
    	mHandRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "hand.png");
    	mShooterRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "shooter.png", 5, 2);
    	mManShadowRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "manshadow.png");
    	
    	GameMenuTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menuboard.png");
    	mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_exit.png");
    	mRestartMenu =BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "menu_reset.png");
    	mReadyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "ready.png");
    	mGoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "go.png");
    	mLifeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "life.png");
    	mLife00Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "life00.png");
    	mScoreboardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "scoreboard.png");
    	mBottomMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtals, activity, "bottom.png");
    	
    	
    	GuyTextureAtals = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	try {
    		// The background atlas is packed with 0 padding while the other three use 1. All four
    		// are built before any is loaded, so a throw from any build leaves every game atlas
    		// unloaded.
    		GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 0));
    		EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
    		GameMenuTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
    		GuyTextureAtals.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 0, 1));
        
    		GameBackgroundTextureAtlas.load();
    		EnemyTextureAtlas.load();
    		GameMenuTextureAtals.load();
    		GuyTextureAtals.load();
    		
        } catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }
   
    private void loadGameFonts()
    {

    	
    }
    
    /**
     * Needs prepareManager first. splash.png is placed at (0, 0) in a 256 × 256 atlas with plain
     * bilinear filtering, so the image must fit in that area.
     */
    public void loadSplashScreen()
    {
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
    	splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
    	splashTextureAtlas.load();
    }
    
    public void unloadSplashScreen()
    {
    	// splash_region is null after this, so it must not be drawn again until loadSplashScreen
    	// runs.
    	splashTextureAtlas.unload();
    	splash_region = null;
    }
    
    
    public void unloadGameTextures()
    {
    	// Only the textures are unloaded; the region fields keep their objects, and
    	// loadGameResources builds fresh atlases rather than reloading these.
    	GameBackgroundTextureAtlas.unload();
    	EnemyTextureAtlas.unload();
    	GameMenuTextureAtals.unload();
    	GuyTextureAtals.unload();
    	
    	// Requests a collection so that bitmap memory freed by the unloads can be reclaimed; the
    	// runtime may ignore the request.
    	System.gc();
    	
    }
    
    public void unloadMenuTextures()
    {
        // Unloads only the menu background atlas; menuOtherAtlas and the font stay loaded.
        menuTextureAtlas.unload();
    }
    
    public void loadMenuTextures()
    {
        // Reloads the atlas built by loadMenuGraphics, which must have run first or
        // menuTextureAtlas is null.
        menuTextureAtlas.load();
    }

	// ---------------------------------------------
	// CLASS LOGIC
	// ---------------------------------------------

	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
	{
	    // Stores the shared handles on the eager singleton. This must run before any load method,
	    // any BaseScene constructor and the first use of SFXManager, since all of them read these
	    // fields.
	    getInstance().engine = engine;
	    getInstance().activity = activity;
	    getInstance().camera = camera;
	    getInstance().vbom = vbom;
	    getInstance().context = context;

	}

    
	/**
	 * Returns the instance created at class load, so it is never null.
	 */
	public static ResourcesManager getInstance() 
	{
	    return INSTANCE;
	}
}
