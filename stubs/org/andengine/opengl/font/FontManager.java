// Stand-in for AndEngine: the font manager (nothing to manage without GL).
package org.andengine.opengl.font;

public class FontManager {
}
