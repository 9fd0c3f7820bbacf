// Stand-in for AndEngine: places a buildable atlas's sources.
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public interface ITextureAtlasBuilder<S extends IBitmapTextureAtlasSource, A extends ITexture> {
	/**
	 * AndEngine passes sources paired with placement callbacks; here bare sources.
	 */
	void build(A pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException;

	class TextureAtlasBuilderException extends Exception {
		private static final long serialVersionUID = 1L;

		public TextureAtlasBuilderException(String pMessage) {
			super(pMessage);
		}
	}
}
