// Stand-in for AndEngine: the texture manager.
package org.andengine.opengl.texture;

public class TextureManager {
}
