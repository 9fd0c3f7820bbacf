// Stand-in for AndEngine: an image cut into columns x rows tiles.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(ITexture pTexture, int pTextureX, int pTextureY, int pTextureWidth,
			int pTextureHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pTextureWidth, pTextureHeight);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public float getWidth() {
		// AndEngine gives the current tile's size; here tiles are equal: 256 over 4 columns is 64.
		return (float) mTextureWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return (float) mTextureHeight / mTileRows;
	}

	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public TiledTextureRegion deepCopy() {
		return new TiledTextureRegion(mTexture, mTextureX, mTextureY, mTextureWidth, mTextureHeight, mTileColumns, mTileRows);
	}
}
