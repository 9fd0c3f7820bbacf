// Stand-in for AndEngine's TMX extension properties (one class for group and object properties).
package org.andengine.extension.tmx;

public class TMXProperty {
	private final String mName;
	private final String mValue;

	TMXProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
