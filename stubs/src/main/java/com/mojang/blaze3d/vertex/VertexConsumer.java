// Stand-in for Mojang's VertexConsumer (com.mojang.blaze3d.vertex): a vertex sink; nothing is drawn here.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4f;

public interface VertexConsumer {

    /** vertex(Matrix4f, x, y, z) */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        return this;
    }

    /** color(r, g, b, a) */
    default VertexConsumer m_85950_(float r, float g, float b, float a) {
        return this;
    }

    /** color(r, g, b, a), 0..255 */
    default VertexConsumer m_6122_(int r, int g, int b, int a) {
        return this;
    }

    /** uv (texture) */
    default VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    /** overlayCoords */
    default VertexConsumer m_86008_(int overlay) {
        return this;
    }

    /** normal(x, y, z) */
    default VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    /** uv2 (packed light) */
    default VertexConsumer m_85969_(int light) {
        return this;
    }

    default VertexConsumer vertex(Matrix4f pose, float x, float y, float z) {
        return m_252986_(pose, x, y, z);
    }

    default VertexConsumer vertex(double x, double y, double z) {
        return this;
    }

    default VertexConsumer color(float r, float g, float b, float a) {
        return m_85950_(r, g, b, a);
    }

    default VertexConsumer uv(float u, float v) {
        return m_7421_(u, v);
    }

    default VertexConsumer uv2(int light) {
        return m_85969_(light);
    }

    default void endVertex() {
        m_5752_();
    }

    /** endVertex */
    default void m_5752_() {
    }
}
