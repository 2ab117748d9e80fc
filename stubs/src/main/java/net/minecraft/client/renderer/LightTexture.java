// Stand-in for Minecraft's LightTexture (net.minecraft.client.renderer): packs block and sky light into one int.
package net.minecraft.client.renderer;

public final class LightTexture {

    private LightTexture() {
    }

    /** pack: block light in bits 4..7, sky light in bits 20..23 (15, 15 gives 0xF000F0) */
    public static int m_109885_(int block, int sky) {
        return block << 4 | sky << 20;
    }

    public static int pack(int block, int sky) {
        return m_109885_(block, sky);
    }
}
