// Stand-in for AndEngine: packs atlas sources on shelves.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends ITexture> implements ITextureAtlasBuilder<S, A> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pTextureAtlasBorderSpacing, int pTextureAtlasSourceSpacing, int pTextureAtlasSourcePadding) {
		mBorderSpacing = pTextureAtlasBorderSpacing;
		mSourceSpacing = pTextureAtlasSourceSpacing;
		mSourcePadding = pTextureAtlasSourcePadding;
	}

	public void build(A pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		List<S> sources = new ArrayList<>(pTextureAtlasSources);
		// Packs tallest first in rows from left to right; AndEngine's builder splits free space
		// into a binary tree of rectangles, so positions can differ.
		sources.sort((a, b) -> Integer.compare(b.getTextureHeight(), a.getTextureHeight()));
		int maxX = pTextureAtlas.getWidth() - mBorderSpacing, maxY = pTextureAtlas.getHeight() - mBorderSpacing;
		int x = mBorderSpacing, y = mBorderSpacing, shelfHeight = 0;
		for (S source : sources) {
			int width = source.getTextureWidth() + 2 * mSourcePadding, height = source.getTextureHeight() + 2 * mSourcePadding;
			if (x + width > maxX) {
				x = mBorderSpacing;
				y += shelfHeight + mSourceSpacing;
				shelfHeight = 0;
			}
			if (x + width > maxX || y + height > maxY) {
				throw new TextureAtlasBuilderException("Could not build: a source of " + source.getTextureWidth() + "x"
						+ source.getTextureHeight() + " does not fit into the " + pTextureAtlas.getWidth() + "x"
						+ pTextureAtlas.getHeight() + " atlas.");
			}
			source.setTextureX(x + mSourcePadding);
			source.setTextureY(y + mSourcePadding);
			x += width + mSourceSpacing;
			shelfHeight = Math.max(shelfHeight, height);
		}
	}
}
