// Stand-in for AndEngine's TMX extension TMXObjectGroup.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	TMXObjectGroup(final ArrayList<TMXProperty> pTMXObjectGroupProperties) {
		this.mTMXObjectGroupProperties = pTMXObjectGroupProperties;
	}

	/**
	 * AndEngine returns TMXProperties of TMXObjectGroupProperty instead.
	 */
	public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
		return this.mTMXObjectGroupProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mTMXObjects;
	}
}
