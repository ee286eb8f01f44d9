// Part of the engine's stand-in (stubs/, see README): the engine's vertex buffer manager; nothing is drawn.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager
{
}
