// Stand-in for AndEngine: a text shape (width: chars * size * 0.6).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Text extends Shape {
	private final Font mFont;
	private CharSequence mText;

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, pFont.getLineHeight(), pVertexBufferObjectManager);
		mFont = pFont;
		// pCharactersMaximum is ignored, so longer text is accepted; AndEngine's Text throws
		// OutOfCharactersException.
		setText(pText);
	}

	public CharSequence getText() {
		return mText;
	}

	public void setText(CharSequence pText) {
		mText = pText;
		setWidth(pText.length() * mFont.getLineHeight() * 0.6f);
	}
}
