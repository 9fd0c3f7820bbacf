/*
 * Recycling pool of sprites that all use one texture region. New sprites are attached to the given
 * scene as they are allocated and stay attached. Recycling hides a sprite, parks it at (0, 700)
 * and stops its updates, and ObtainSprite turns one back on at a requested position. The two
 * constructors differ only in whether that scene is the game scene or the menu scene.
 */
package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.mgoalkeeper.activity.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

public class SpritePool extends GenericPool<Sprite>
{

	private ITextureRegion mTextureRegion;

	protected final GameActivity mParent;
	private BaseScene mScene;

	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			GameScene pGameScene)
	{
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		mScene = pGameScene;
	}
	
	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			MainMenuScene pMenuScene)
	{
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		mScene = pMenuScene;
	}

	@Override
	public synchronized Sprite obtainPoolItem()
	{
		Sprite sprite = super.obtainPoolItem();
		// reset() runs on every sprite handed out, whether newly allocated or recycled.
		sprite.reset();
		return sprite;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite pSprite)
	{
		pSprite.setVisible(false);
		pSprite.setPosition(0, 700);
		pSprite.setIgnoreUpdate(true);
		super.recyclePoolItem(pSprite);
	}

	@Override
	protected Sprite onAllocatePoolItem()
	{
		Sprite sprite = new Sprite(0, 480, this.mTextureRegion,
				ResourcesManager.getInstance().vbom);

		// Because sprites are attached here, the pool never adds them to or removes them from the
		// scene later; visibility and the ignore-update flag alone mark a sprite as in use.
		mScene.attachChild(sprite);

		sprite.setZIndex(1);
		sprite.setVisible(true);
		return sprite;
	}

	public Sprite ObtainSprite(float px, float py)
	{
		Sprite sprite = obtainPoolItem();
		sprite.setIgnoreUpdate(false);
		sprite.setVisible(true);
		sprite.setPosition(px, py);

		return sprite;
	}
}
