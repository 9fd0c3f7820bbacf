// Stand-in for AndEngine's TMX extension TMXObject: a rectangle in map pixels (top-left, y down).
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final ArrayList<TMXProperty> mTMXObjectProperties;

	TMXObject(final int pX, final int pY, final int pWidth, final int pHeight, final ArrayList<TMXProperty> pTMXObjectProperties) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.mTMXObjectProperties = pTMXObjectProperties;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	/**
	 * AndEngine returns TMXProperties of TMXObjectProperty, an ArrayList subclass; here plain
	 * TMXProperty.
	 */
	public ArrayList<TMXProperty> getTMXObjectProperties() {
		return this.mTMXObjectProperties;
	}
}
