// Stand-in for Minecraft's MultiBufferSource (net.minecraft.client.renderer): hands out a vertex sink per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {

    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    default VertexConsumer getBuffer(RenderType type) {
        return m_6299_(type);
    }

    /** The client's buffers; the vertices go nowhere here. */
    class BufferSource implements MultiBufferSource {

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
            };
        }
    }
}
