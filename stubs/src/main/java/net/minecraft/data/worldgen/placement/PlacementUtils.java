// Stand-in for Minecraft's PlacementUtils (net.minecraft.data.worldgen.placement): helpers that make and register placed features during data generation.
package net.minecraft.data.worldgen.placement;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;
import net.minecraft.world.level.levelgen.placement.HeightmapPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {

    /** The heightmap placement the biome helpers put features on the surface with (motion blocking). */
    public static final PlacementModifier f_195354_ = HeightmapPlacement.m_191702_(Heightmap.Types.MOTION_BLOCKING);
    /** The heightmap placement deposits start their downward scan from (the world surface). */
    public static final PlacementModifier f_195360_ = HeightmapPlacement.m_191702_(Heightmap.Types.WORLD_SURFACE_WG);

    /** register */
    public static void m_254943_(BootstapContext<PlacedFeature> ctx, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> modifiers) {
        ctx.m_255272_(key, new PlacedFeature(feature, List.copyOf(modifiers)));
    }

    /** filtered: the feature, placed only where the predicate holds */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> m_206498_(F feature, FC config,
                                                                                                            BlockPredicate predicate) {
        return Holder.m_205709_(new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(feature, config)),
                List.of(BlockPredicateFilter.forPredicate(predicate))));
    }

    /** inlinePlaced(feature, config): no modifiers */
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> m_206502_(F feature, FC config) {
        // Takes no modifiers, unlike the game's inlinePlaced, which also accepts placement
        // modifiers as varargs and puts them on the placed feature.
        return m_206506_(Holder.m_205709_(new ConfiguredFeature<>(feature, config)));
    }

    /** inlinePlaced(holder): no modifiers */
    public static Holder<PlacedFeature> m_206506_(Holder<ConfiguredFeature<?, ?>> feature) {
        // Always an empty modifier list here; the game's overload takes placement modifiers as
        // varargs.
        return Holder.m_205709_(new PlacedFeature(feature, List.of()));
    }

}
