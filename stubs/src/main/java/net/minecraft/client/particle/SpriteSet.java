// Stand-in for Minecraft's SpriteSet (net.minecraft.client.particle): the frames of a particle's texture.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface SpriteSet {

    /** The frame for this age out of the given lifetime. */
    TextureAtlasSprite get(int age, int lifetime);
}
