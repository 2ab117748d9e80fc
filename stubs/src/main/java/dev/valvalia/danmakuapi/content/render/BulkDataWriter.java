// Stand-in for the danmaku library's BulkDataWriter (dev.valvalia.danmakuapi.content.render): writes quads for many bullets to one vertex sink.
package dev.valvalia.danmakuapi.content.render;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

public class BulkDataWriter {

    private final VertexConsumer consumer;

    public BulkDataWriter(VertexConsumer consumer, int instances) {
        this.consumer = consumer;
    }

    /** One vertex: position under the matrix, texture corner (u, v) and ARGB color. */
    public void addVertex(Matrix4f matrix, float x, float y, float z, int u, int v, int color) {
        consumer.m_252986_(matrix, x, y, z)
                .m_85950_((color >> 16 & 255) / 255f, (color >> 8 & 255) / 255f, (color & 255) / 255f, (color >>> 24) / 255f)
                .m_5752_();
    }

    public void flush() {
    }
}
