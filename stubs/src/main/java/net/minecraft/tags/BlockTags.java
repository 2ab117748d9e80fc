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
    /** INFINIBURN_OVERWORLD: the tag a dimension type names for blocks that burn forever */
    public static final TagKey<Block> f_13058_ = create("infiniburn_overworld");
    /** DIRT: the soil the world generation data plants on (a lake's default soil) */
    public static final TagKey<Block> f_144274_ = DIRT;
    /** LUSH_GROUND_REPLACEABLE: the cave ground a clay-pool-like vegetation patch replaces */
    public static final TagKey<Block> f_144277_ = create("lush_ground_replaceable");
    /** BASE_STONE_OVERWORLD: the blocks a summit disk replaces */
    public static final TagKey<Block> f_13061_ = create("base_stone_overworld");
    /** Blocks the MOTION_BLOCKING_NO_LEAVES heightmap looks through. */
    public static final TagKey<Block> LEAVES = create("leaves");

    /** MINEABLE_WITH_PICKAXE (by its use: what the anchor and pickaxes dig) */
    public static final TagKey<Block> f_144282_ = create("mineable/pickaxe");

    public static final TagKey<Block> FLOWERS = create("flowers");

    private BlockTags() {
    }

    private static TagKey<Block> create(String name) {
        return TagKey.create(Registries.BLOCK, new ResourceLocation("minecraft", name));
    }

}
