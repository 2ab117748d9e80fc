// Stand-in for Minecraft's BiomeFilter (net.minecraft.world.level.levelgen.placement): keeps positions whose biome has the feature; the stand-in level has no biomes, so it keeps all.
package net.minecraft.world.level.levelgen.placement;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;

public class BiomeFilter extends PlacementFilter {

    private static final BiomeFilter INSTANCE = new BiomeFilter();
    public static final Codec<BiomeFilter> CODEC = Codec.unit(INSTANCE);
    private static final PlacementModifierType<BiomeFilter> TYPE = PlacementModifierType.register("biome", CODEC);

    /** biome */
    public static BiomeFilter m_191561_() {
        return INSTANCE;
    }

    @Override
    protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
        // The context's top feature goes unused here; the game's biome filter throws when the
        // context has none.
        return true;
    }

    @Override
    public PlacementModifierType<?> m_183327_() {
        return TYPE;
    }

}
