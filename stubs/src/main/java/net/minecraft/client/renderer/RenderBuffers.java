// Stand-in for Minecraft's RenderBuffers (net.minecraft.client.renderer): the client's vertex buffers.
package net.minecraft.client.renderer;

public class RenderBuffers {

    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return m_110104_();
    }
}
