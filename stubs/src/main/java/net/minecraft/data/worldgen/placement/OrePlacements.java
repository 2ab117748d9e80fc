// Stand-in for Minecraft's OrePlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these keys, none registered; the game's OrePlacements also has a bootstrap method
 * that registers each ore feature together with its count, spread and height-range modifiers.
 */
public class OrePlacements {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<PlacedFeature> f_195302_ = key("ore_redstone_lower");
    public static final ResourceKey<PlacedFeature> f_195303_ = key("ore_diamond");
    public static final ResourceKey<PlacedFeature> f_195304_ = key("ore_diamond_large");
    public static final ResourceKey<PlacedFeature> f_195305_ = key("ore_diamond_buried");
    public static final ResourceKey<PlacedFeature> f_195306_ = key("ore_lapis");
    public static final ResourceKey<PlacedFeature> f_195307_ = key("ore_lapis_buried");
    public static final ResourceKey<PlacedFeature> f_195308_ = key("ore_infested");
    public static final ResourceKey<PlacedFeature> f_195309_ = key("ore_emerald");
    public static final ResourceKey<PlacedFeature> f_195312_ = key("ore_copper");
    public static final ResourceKey<PlacedFeature> f_195314_ = key("ore_clay");
    public static final ResourceKey<PlacedFeature> f_195323_ = key("ore_dirt");
    public static final ResourceKey<PlacedFeature> f_195324_ = key("ore_gravel");
    public static final ResourceKey<PlacedFeature> f_195325_ = key("ore_granite_upper");
    public static final ResourceKey<PlacedFeature> f_195326_ = key("ore_granite_lower");
    public static final ResourceKey<PlacedFeature> f_195327_ = key("ore_diorite_upper");
    public static final ResourceKey<PlacedFeature> f_195328_ = key("ore_diorite_lower");
    public static final ResourceKey<PlacedFeature> f_195329_ = key("ore_andesite_upper");
    public static final ResourceKey<PlacedFeature> f_195330_ = key("ore_andesite_lower");
    public static final ResourceKey<PlacedFeature> f_195331_ = key("ore_tuff");
    public static final ResourceKey<PlacedFeature> f_195332_ = key("ore_coal_upper");
    public static final ResourceKey<PlacedFeature> f_195333_ = key("ore_coal_lower");
    public static final ResourceKey<PlacedFeature> f_195334_ = key("ore_iron_upper");
    public static final ResourceKey<PlacedFeature> f_195335_ = key("ore_iron_middle");
    public static final ResourceKey<PlacedFeature> f_195336_ = key("ore_iron_small");
    public static final ResourceKey<PlacedFeature> f_195337_ = key("ore_gold_extra");
    public static final ResourceKey<PlacedFeature> f_195338_ = key("ore_gold");
    public static final ResourceKey<PlacedFeature> f_195339_ = key("ore_gold_lower");
    public static final ResourceKey<PlacedFeature> f_195340_ = key("ore_redstone");

    protected OrePlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
