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
    /** The tag a dimension type names for blocks that burn forever; the stand-in keeps the field name as its id. */
    public static final TagKey<Block> f_13058_ = create("f_13058_");
    /** The soil the world generation data plants on (the stand-in keeps the field name as its id). */
    public static final TagKey<Block> f_144274_ = create("f_144274_");
    /** The cave ground a vegetation patch replaces (field name as id). */
    public static final TagKey<Block> f_144277_ = create("f_144277_");
    /** The blocks a summit feature needs below it (field name as id). */
    public static final TagKey<Block> f_13061_ = create("f_13061_");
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
