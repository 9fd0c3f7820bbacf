package com.welnetia.tiledmap;

import com.welnetia.base.BaseScene;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.mgoalkeeper.activity.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.adt.pool.GenericPool;

/**
 * Sprites are attached to the scene when allocated and never detached. Recycling only hides and
 * parks them.
 */
public class SpritePool extends GenericPool<Sprite>
{

	private ITextureRegion mTextureRegion;

	protected final GameActivity mParent;
	private BaseScene mScene;

	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			GameScene toothscene)
	{
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		mScene = toothscene;
	}
	
	public SpritePool(ITextureRegion pTextureRegion, GameActivity pParent,
			MainMenuScene MainMenuScene)
	{
		this.mTextureRegion = pTextureRegion;
		this.mParent = pParent;
		mScene = MainMenuScene;
	}

	@Override
	public synchronized Sprite obtainPoolItem()
	{
		Sprite mBullet = super.obtainPoolItem();
		mBullet.reset();
		return mBullet;
	}

	@Override
	public synchronized void recyclePoolItem(Sprite mBullet)
	{
		mBullet.setVisible(false);
		// Recycled sprites wait at (0,700) with updates off until ObtainSprite re-enables them.
		mBullet.setPosition(0, 700);
		mBullet.setIgnoreUpdate(true);
		super.recyclePoolItem(mBullet);
	}

	@Override
	protected Sprite onAllocatePoolItem()
	{
		Sprite mBullet = new Sprite(0, 480, this.mTextureRegion,
				ResourcesManager.getInstance().vbom);

		// Attached once per allocation, so mScene must already be set.
		mScene.attachChild(mBullet);

		mBullet.setZIndex(1);
		mBullet.setVisible(true);
		return mBullet;
	}

	/**
	 * Use this rather than obtainPoolItem alone, since it restores updates, visibility and
	 * position.
	 */
	public Sprite ObtainSprite(float px, float py)
	{
		Sprite mBullet = obtainPoolItem();
		mBullet.setIgnoreUpdate(false);
		mBullet.setVisible(true);
		mBullet.setPosition(px, py);

		return mBullet;
	}
}
