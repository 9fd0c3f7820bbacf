/*
 * Draws a straight line of identical sprites from a start point toward an end point. The
 * constructor places the links at equal steps, all with one shared rotation, and onManagedDraw
 * draws them itself because they are never attached as children. The two-argument setPosition
 * drags the links after a moved head at spacing DELTA, which setDelta changes; the four-argument
 * one lays them out again on a new straight line. getX and getY report the head link rather than
 * the entity.
 */
package com.welnetia.tiledmap;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class SpriteChain extends Entity
{

	// ===========================================================
	// Fields
	// ===========================================================

	private int mChainLength = 0;
	private float DELTA = 17.0f;

	private ITextureRegion mTextureRegion;

	private Sprite[] mChainElementArray;

	private VertexBufferObjectManager mVertexBufferObjectManager;

	private float mX;
	private float mY;
	private float deltaY;
	private float deltaX;
	private float rotate;
	// ===========================================================
	// Constructors
	// ===========================================================
	public SpriteChain(ITextureRegion pTextureRegion, int pChainLength,
			float startX, float startY, float endX, float endY,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		this.mTextureRegion = pTextureRegion;
		this.mVertexBufferObjectManager = pVertexBufferObjectManager;
		this.mChainLength = pChainLength;
		this.mX = startX;
		this.mY = startY;

		// The span is divided by the link count, so the last link stops one step short of the end.
		// Example: start (0,0), end (100,50) and 5 links give steps of (20,10) and links at x 0,
		// 20, 40, 60, 80.
		deltaX = (endX - startX) / mChainLength;
		deltaY = (endY - startY) / mChainLength;
		
		// 计算节点旋转角度
		rotate = rotateFromPointToPoint(startX,startY,endX, endY);

		mChainElementArray = new Sprite[pChainLength];

		// Link 0 is always written, so pChainLength must be at least 1.
		mChainElementArray[0] = this.spawnLink(startX, startY, rotate);

		for (int i = 1; i < mChainLength; i++)
		{
			mChainElementArray[i] = this.spawnLink(mChainElementArray[i - 1]
					.getX() + deltaX, mChainElementArray[i - 1].getY() + deltaY, rotate);
		}
	}

	/**
	 * Moves the head, then places each link DELTA along the unit direction from its
	 * predecessor. Two coinciding links give l = 0 and NaN positions.
	 */
	public void setPosition(float pX, float pY)
	{
		super.setPosition(pX, pY);

		mChainElementArray[0].setPosition(pX, pY);

		for (int i = 1; i < mChainLength; i++)
		{
			float dX = mChainElementArray[i - 1].getX()
					- mChainElementArray[i].getX();
			float dY = mChainElementArray[i - 1].getY()
					- mChainElementArray[i].getY();
			float l = (float) Math.sqrt(dX * dX + dY * dY);
			dX = dX / l;
			dY = dY / l;

			mChainElementArray[i].setPosition(mChainElementArray[i - 1].getX()
					- DELTA * dX, mChainElementArray[i - 1].getY() - DELTA
					* dY);
		}
	}

	public void setPosition(float startX, float startY, float endX, float endY)
	{
		// Rotation is recomputed and applied to every link, whereas the two-argument overload
		// leaves rotations unchanged.
		super.setPosition(startX, startY);
		rotate = rotateFromPointToPoint(startX, startY, endX, endY);
		mChainElementArray[0].setPosition(startX, startY);
		mChainElementArray[0].setRotation(rotate);
		for (int i = 1; i < mChainLength; i++)
		{
			// The step is recomputed on each pass but has the same value each time, matching the
			// constructor's spacing for the new endpoints.
			float dX = (endX - startX) / mChainLength;
			float dY = (endY - startY) / mChainLength;
			mChainElementArray[i].setPosition(mChainElementArray[i - 1].getX()
					+ dX, mChainElementArray[i - 1].getY() + dY);
			mChainElementArray[i].setRotation(rotate);
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/**
	 * 生成一个节点
	 * 
	 * @param pX
	 * @param pY
	 * @param rotate
	 * @return
	 */
	private Sprite spawnLink(float pX, float pY, float rotate)
	{
		Sprite chainLink = new Sprite(pX, pY, this.mTextureRegion,
				this.mVertexBufferObjectManager);
		chainLink.setRotation(rotate);
		return chainLink;
	}

	public void setDelta(float pDelta)
	{
		this.DELTA = pDelta;
	}

	/**
	 * Reports the head link's position, which the two-argument setPosition keeps equal to the
	 * position it was given.
	 */
	public float getX()
	{
		return mChainElementArray[0].getX();
	}

	public float getY()
	{
		return mChainElementArray[0].getY();
	}

	@Override
	protected void onManagedDraw(GLState pGL, Camera pCamera)
	{
		// This replaces the entity's normal draw of itself and its children, so only the link
		// sprites are drawn.
		for (int i = 0; i < mChainElementArray.length; i++)
		{
			this.mChainElementArray[i].onDraw(pGL, pCamera);
		}
	}

	private float rotateFromPointToPoint(float fromx, float fromy, float tox,
			float toy)
	{
		// The y difference is taken as from minus to, flipping the y axis. atan only covers -90 to
		// 90 degrees, so 180 is added when the target lies to the left. Example: (0,0) to (100,50)
		// gives atan(-0.5), about -26.57; (0,0) to (-100,0) gives 0 + 180 = 180. With equal x
		// values the tangent is infinite and atan gives plus or minus 90.
		float k1 = fromy - toy; // 确定直角边y
		float k2 = tox - fromx; // 确定直角边x
		float tan = k1 / k2;
		float angle = (float)Math.atan(tan);
		float rotation = (float) Math.toDegrees(angle);
		if (tox < fromx)
		{
			rotation = (float) Math.toDegrees(angle) + 180;
		}
		       
		return rotation;
	}
}
