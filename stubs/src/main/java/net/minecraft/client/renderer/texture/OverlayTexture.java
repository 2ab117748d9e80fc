// Stand-in for Minecraft's OverlayTexture (net.minecraft.client.renderer.texture): the packed overlay (hurt flash) coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {

    /** NO_OVERLAY, kept in step with its plain name */
    public static final int f_118083_ = 10 << 16;
    public static final int NO_OVERLAY = f_118083_;
}
