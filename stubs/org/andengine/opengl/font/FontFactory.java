// Stand-in for AndEngine: fonts from font assets.
package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Font createStrokeFromAsset(FontManager pFontManager, ITexture pTexture,
			AssetManager pAssetManager, String pAssetPath, float pSize, boolean pAntiAlias,
			int pColor, float pStrokeWidth, int pStrokeColor) {
		String path = sAssetBasePath + pAssetPath;
		try {
			// Only checks that the asset opens; AndEngine's factory loads a Typeface from it.
			pAssetManager.open(path).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Font asset not found: " + path, e);
		}
		return new Font(pFontManager, pTexture, pSize);
	}
}
