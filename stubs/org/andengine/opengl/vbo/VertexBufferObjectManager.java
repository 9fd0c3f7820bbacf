// Stand-in for AndEngine: the vertex buffer manager (there are no buffers).
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
