// Stand-in for AndEngine (not served here): handed to every sprite; there are no GPU buffers here.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
