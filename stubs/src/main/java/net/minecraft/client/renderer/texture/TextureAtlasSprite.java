// Stand-in for Minecraft's TextureAtlasSprite (net.minecraft.client.renderer.texture): one image on a texture atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
}
