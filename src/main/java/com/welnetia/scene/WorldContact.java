/*
 * Box2D contact listener that routes ball collisions to GameScene. Every body's user data is a
 * string map with a "type" entry. beginContact matches these types in either order. A ball hitting
 * "enemy" calls stopEffect, hitting "net" calls slowBall, and hitting "ban" aims the particle
 * spray, then calls hittheSide. The other three callbacks do nothing.
 */
package com.welnetia.scene;

import static org.andengine.extension.physics.box2d.util.constants.PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.mgoalkeeper.activity.GameActivity;

import java.util.HashMap;

public class WorldContact implements ContactListener {
	protected final GameActivity mParent;
	protected final GameScene mGame;
	public WorldContact(final GameActivity pParent, final GameScene game) {
		this.mParent = pParent;
		this.mGame = game;
	}

	private Vector2 mScratchVector1;
	private Vector2 mScratchVector2;
	
	/**
	 * True only when the actual types equal the expected pair in either order and Box2D reports
	 * the contact as touching. For example, A = "ball", B = "net" against expected ("net", "ball")
	 * matches through the swapped branch. Either type being null gives false.
	 */
	public boolean isTouching(final Contact pContact,final String pActualA, String pExpectedA, String pActualB, String pExpectedB) {
		if (pActualA == null || pActualB == null) {
			return false;
		} else {
			return ((pActualB.equals(pExpectedA) && pActualA.equals(pExpectedB)) ||
					(pActualA.equals(pExpectedA) && pActualB.equals(pExpectedB))) &&
					pContact.isTouching();
		}
	}

	/**
	 * Looks in pA first, so pA's value wins when both maps hold the key; returns null when neither
	 * does.
	 */
	public String findUserData(final HashMap<String, String> pA, final HashMap<String, String> pB, final String pKey) {
		if (pA.containsKey(pKey)) {
			return pA.get(pKey);
		} else if (pB.containsKey(pKey)) {
			return pB.get(pKey);
		} else {
			return null;
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void beginContact(final Contact pContact) {
		final Body a = pContact.getFixtureA().getBody();
		final Body b = pContact.getFixtureB().getBody();

		// Requires every body in the world to carry a HashMap as user data, since get is called on
		// both maps without a null check.
		final HashMap<String, String> au = (HashMap<String, String>) a.getUserData();
		final HashMap<String, String> bu = (HashMap<String, String>) b.getUserData();
		
		if (isTouching(pContact,au.get("type"),"enemy",bu.get("type") , "ball")) {
			mGame.stopEffect();
		}
		if (isTouching(pContact,au.get("type"),"net",bu.get("type") , "ball")) {
			mGame.slowBall();
		}
		if (isTouching(pContact,au.get("type"),"ban",bu.get("type") , "ball"))
		{
            // Impact speed: body A's velocity minus body B's velocity at the first contact point,
            // whose length becomes force.
            mScratchVector1=pContact.getWorldManifold().getPoints()[0];
            mScratchVector2=pContact.getFixtureA().getBody().getLinearVelocityFromWorldPoint(mScratchVector1);
            mScratchVector2.sub(pContact.getFixtureB().getBody().getLinearVelocityFromWorldPoint(mScratchVector1));
			float force =  mScratchVector2.len();
			Vector2 normal = pContact.getWorldManifold().getNormal();
			// The spray is set up only when both particle objects exist, but hittheSide runs
			// either way.
			if (mGame.particleSystem!=null && mGame.ppe!=null) {
				mGame.mudTime=0.1f;
				mGame.particleSystem.setParticlesSpawnEnabled(true);
				// Physics world coordinates to pixels (32 pixels per meter)
				mGame.ppe.setCenter(mScratchVector1.x*PIXEL_TO_METER_RATIO_DEFAULT, mScratchVector1.y*PIXEL_TO_METER_RATIO_DEFAULT);

				// Removes the normal component (scaled by the impact speed), scales by 16, then
				// negates. For a result of x = 10, the X velocity range is -42 to 22 and the Y
				// range runs from -y to -y - 32.
				normal.mul(force);
				mScratchVector2.sub(normal);
				mScratchVector2.mul(16);
				mGame.initialv.setVelocityX(-mScratchVector2.x-32, -mScratchVector2.x +32);
				mGame.initialv.setVelocityY(-mScratchVector2.y, -mScratchVector2.y -32);
			} 
			mGame.hittheSide();
		}		
	}

	/**
	 * No action is needed when contacts end or around the solver.
	 */
	@Override
	public void endContact(final Contact pContact) {

	}

	@Override
	public void preSolve(final Contact pContact, final Manifold pOldManifold) {

	}

	@Override
	public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {

	}
}
