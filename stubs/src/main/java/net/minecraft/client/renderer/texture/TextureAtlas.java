// Stand-in for Minecraft's TextureAtlas (net.minecraft.client.renderer.texture): the stitched texture sheets.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {

    /** LOCATION_BLOCKS: the sheet items and blocks are drawn from */
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");
}
