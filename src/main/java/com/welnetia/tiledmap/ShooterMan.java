/*
 * Animated sprite that carries a shadow sprite as its child, half transparent, at its horizontal
 * middle near its bottom edge.
 */
package com.welnetia.tiledmap;

import com.welnetia.manager.ResourcesManager;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ShooterMan extends AnimatedSprite
{
	private Sprite shadow;
	public ShooterMan(float px, float py,
			ITiledTextureRegion textureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager)
	{
		super(px, py, textureRegion, pVertexBufferObjectManager);
		
		// Child coordinates are local to the man, so the shadow moves with him.
		shadow = new Sprite(getWidth()*0.5f, getHeight()*0.05f, ResourcesManager.getInstance().mManShadowRegion, pVertexBufferObjectManager);
		shadow.setZIndex(-1);
		shadow.setAlpha(0.5f);
		attachChild(shadow);
	}
}
