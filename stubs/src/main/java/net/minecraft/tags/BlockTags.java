// Stand-in for Minecraft's BlockTags (net.minecraft.tags): block tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {

    // Ids read off the uses: spawn ground of animals, blocks worldgen must keep, and dirt.
    /** ANIMALS_SPAWNABLE_ON */
    public static final TagKey<Block> f_184228_ = create("animals_spawnable_on");
    /** FEATURES_CANNOT_REPLACE */
    public static final TagKey<Block> f_144287_ = create("features_cannot_replace");
    public static final TagKey<Block> DIRT = create("dirt");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", name));
    }

}
