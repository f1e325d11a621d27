// Stand-in for Minecraft 1.20.1: takes vertices one at a time, a position then a colour, then the end.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {

    /** Starts a vertex at (x, y, z) transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    VertexConsumer m_85950_(float r, float g, float b, float a);

    void m_5752_();
}
