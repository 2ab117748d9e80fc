// Stand-in for Minecraft's TextureAtlasSprite (net.minecraft.client.renderer.texture): one image on a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {

    /** There is no atlas here: a sprite spans its whole image. */
    public float getU0() {
        return 0;
    }

    public float getU1() {
        return 1;
    }

    public float getV0() {
        return 0;
    }

    public float getV1() {
        return 1;
    }
}
