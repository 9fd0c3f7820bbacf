// Stand-in for AndEngine's TMX extension TMXLoadException: the map could not be read.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(final Throwable pCause) {
		super(pCause);
	}
}
