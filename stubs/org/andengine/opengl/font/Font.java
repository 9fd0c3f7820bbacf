// Stand-in for AndEngine: a font of a given size; draws nothing.
package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, float pSize) {
		mTexture = pTexture;
		mSize = pSize;
	}

	public float getLineHeight() {
		return mSize;
	}

	public void load() {
		mTexture.load();
	}
}
