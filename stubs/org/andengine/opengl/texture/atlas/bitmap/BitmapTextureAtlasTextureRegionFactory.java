// Stand-in for AndEngine: texture regions sized from asset images.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath) {
		return createTiledFromAsset(pTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pTextureAtlas, Context pContext,
			String pAssetPath, int pTileColumns, int pTileRows) {
		BitmapFactory.Options size = readImageSize(pContext, pAssetPath);
		TiledTextureRegion region = new TiledTextureRegion(pTextureAtlas, 0, 0, size.outWidth, size.outHeight, pTileColumns, pTileRows);
		pTextureAtlas.addTextureAtlasSource(region);
		return region;
	}

	public static TextureRegion createFromAsset(BitmapTextureAtlas pTextureAtlas, Context pContext, String pAssetPath,
			int pTextureX, int pTextureY) {
		BitmapFactory.Options size = readImageSize(pContext, pAssetPath);
		TextureRegion region = new TextureRegion(pTextureAtlas, pTextureX, pTextureY, size.outWidth, size.outHeight);
		pTextureAtlas.addTextureAtlasSource(region, pTextureX, pTextureY);
		return region;
	}

	/** A missing asset fails as on a phone. */
	private static BitmapFactory.Options readImageSize(Context pContext, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			// Only the bounds are read here and no pixels are ever decoded, so the region carries
			// just the image size.
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading Bitmap asset: " + sAssetBasePath + pAssetPath, e);
		}
		return options;
	}
}
