// Stand-in for AndEngine: a texture region (also its atlas source).
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TextureRegion implements ITextureRegion, IBitmapTextureAtlasSource {
	protected final ITexture mTexture;
	protected int mTextureX;
	protected int mTextureY;
	protected final int mTextureWidth;
	protected final int mTextureHeight;

	public TextureRegion(ITexture pTexture, int pTextureX, int pTextureY, int pTextureWidth,
			int pTextureHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mTextureWidth = pTextureWidth;
		mTextureHeight = pTextureHeight;
	}

	/**
	 * AndEngine multiplies this by the region's scale and swaps width and height for rotated
	 * regions; this stub has neither.
	 */
	public float getWidth() {
		return mTextureWidth;
	}

	public float getHeight() {
		return mTextureHeight;
	}

	public void setTextureX(int pTextureX) {
		mTextureX = pTextureX;
	}

	public void setTextureY(int pTextureY) {
		mTextureY = pTextureY;
	}

	public int getTextureWidth() {
		return mTextureWidth;
	}

	public int getTextureHeight() {
		return mTextureHeight;
	}

	public TextureRegion deepCopy() {
		return new TextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight);
	}
}
