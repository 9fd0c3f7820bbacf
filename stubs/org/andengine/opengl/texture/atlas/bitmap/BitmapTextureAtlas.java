// Stand-in for AndEngine: a bitmap texture atlas (no GL).
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/** Places pSource at pX/pY; it must lie within the atlas. */
	public void addTextureAtlasSource(IBitmapTextureAtlasSource pSource, int pX, int pY) {
		if (pX < 0 || pY < 0 || pX + pSource.getTextureWidth() > mWidth || pY + pSource.getTextureHeight() > mHeight) {
			throw new IllegalArgumentException("Supplied pTextureAtlasSource must not exceed bounds of Texture.");
		}
		pSource.setTextureX(pX);
		pSource.setTextureY(pY);
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}

	/**
	 * Only sets the flag at once; AndEngine's atlas is queued with the texture manager and counts
	 * as loaded after its upload to GL.
	 */
	public void load() {
		mLoadedToHardware = true;
	}

	public void unload() {
		mLoadedToHardware = false;
	}

	public boolean isLoadedToHardware() {
		return mLoadedToHardware;
	}
}
