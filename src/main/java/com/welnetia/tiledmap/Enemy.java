/*
 * An animated character sprite with a half-transparent shadow and a hidden hit box. Its show
 * methods play frame ranges of the tiled texture and switch the scene's sweat particles on or off.
 * Each frame, onManagedUpdate tests the hit box against the scene's ball, and on the first overlap
 * while the scene's iskeepercanmove is false it asks the scene to rebound the ball and add score.
 * touchedball then blocks further scoring; nothing here clears it.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Enemy extends AnimatedSprite {
	private GameScene mScene;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	/**
	 * Durations in milliseconds; each array's length must equal the frame count given to animate:
	 * 3 for frames 1 to 3, 14 for 4 to 17, 12 for 18 to 29, 8 for 16 to 23.
	 */
	private static final long[] ANIMATION_STAND = new long[] {400, 400, 400};
	private static final long[] ANIMATION_CATCH = new long[] {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
	private static final long[] ANIMATION_JUMP = new long[] {100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100, 100};
	private static final long[] ANIMATION_NORMAL = new long[] {100, 100, 100, 100, 100, 100, 100, 100};
	public float initx, inity;
	public boolean touchedball = false;
	private Rectangle boxRectangle;
	private Sprite shadow;
	public Enemy(final float px, final float py,final ITiledTextureRegion textureRegion, final VertexBufferObjectManager pVertexBufferObjectManager,
			GameScene pScene) {
		super(px, py, textureRegion, pVertexBufferObjectManager);
		this.mScene = pScene;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		shadow = new Sprite(getWidth()*0.59f, getHeight()*0.15f, ResourcesManager.getInstance().mManShadowRegion, mVertexBufferObjectManager);
		shadow.setZIndex(-1);
		shadow.setAlpha(0.5f);
		this.attachChild(shadow);
		// Covers 26% of the width and 40% of the height, offset like the shadow; hidden, it serves
		// only the collision test.
		boxRectangle = new Rectangle(getWidth()*0.59f, getHeight()*0.3f, getWidth()*0.26f, getHeight()*0.4f, pVertexBufferObjectManager);
		this.attachChild(boxRectangle);
		boxRectangle.setVisible(false);
	}
	
	public void showStand(){
		this.setFlippedHorizontal(false);
		animate(ANIMATION_STAND, 1, 3, true);
		// Sweat only starts when the scene's life is below 5; otherwise the particle setting is
		// left as it was.
		if (mScene.life<5){ 
			mScene.sweatparticleSystem.setParticlesSpawnEnabled(true);
		}
	}
	
	public void showCatchLeft(){
		this.setFlippedHorizontal(false);
		// Catch and jump play once (loop false) and turn sweat off.
		animate(ANIMATION_CATCH, 4, 17, false);
		mScene.sweatparticleSystem.setParticlesSpawnEnabled(false);
	}
	
	public void showCatchRight(){
		this.setFlippedHorizontal(true);
		animate(ANIMATION_CATCH, 4, 17, false);
		mScene.sweatparticleSystem.setParticlesSpawnEnabled(false);
	}
	
	public void showCatchJump(){
		this.setFlippedHorizontal(false);
		animate(ANIMATION_JUMP, 18, 29, false);
		mScene.sweatparticleSystem.setParticlesSpawnEnabled(false);
	}
	
	public void showNormal(){
		this.setFlippedHorizontal(false);
		animate(ANIMATION_NORMAL, 16, 23, true);
	}
	
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		// touchedball is checked and set in the same frame, so one contact scores once.
		if (boxRectangle.collidesWith(mScene.mBallSprite) && touchedball==false && mScene.iskeepercanmove==false){
			touchedball = true;
			mScene.reBounceBall();
			mScene.addScore();
		}
		// The superclass call advances the animation and updates the children.
		super.onManagedUpdate(pSecondsElapsed);
	}
	

}
