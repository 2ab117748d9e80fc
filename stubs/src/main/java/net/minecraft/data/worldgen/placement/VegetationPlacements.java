// Stand-in for Minecraft's VegetationPlacements (net.minecraft.data.worldgen.placement): keys of the game's own placed features.
package net.minecraft.data.worldgen.placement;

import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds only these keys, none registered; the game's VegetationPlacements also has a bootstrap
 * method that registers each placed feature with its count, rarity and heightmap modifiers.
 */
public class VegetationPlacements {

    /* Ids read off the uses (the vanilla biome lists they stand in) and the game's names. */
    public static final ResourceKey<PlacedFeature> f_195400_ = key("patch_sugar_cane_swamp");
    public static final ResourceKey<PlacedFeature> f_195403_ = key("patch_sugar_cane");
    public static final ResourceKey<PlacedFeature> f_195404_ = key("brown_mushroom_nether");
    public static final ResourceKey<PlacedFeature> f_195405_ = key("red_mushroom_nether");
    public static final ResourceKey<PlacedFeature> f_195406_ = key("brown_mushroom_normal");
    public static final ResourceKey<PlacedFeature> f_195407_ = key("red_mushroom_normal");
    public static final ResourceKey<PlacedFeature> f_195408_ = key("brown_mushroom_taiga");
    public static final ResourceKey<PlacedFeature> f_195409_ = key("red_mushroom_taiga");
    public static final ResourceKey<PlacedFeature> f_195412_ = key("brown_mushroom_swamp");
    public static final ResourceKey<PlacedFeature> f_195413_ = key("red_mushroom_swamp");
    public static final ResourceKey<PlacedFeature> f_195415_ = key("flower_default");
    public static final ResourceKey<PlacedFeature> f_195417_ = key("flower_swamp");
    public static final ResourceKey<PlacedFeature> f_195419_ = key("flower_meadow");
    public static final ResourceKey<PlacedFeature> f_195421_ = key("trees_plains");
    public static final ResourceKey<PlacedFeature> f_195424_ = key("forest_flowers");
    public static final ResourceKey<PlacedFeature> f_195427_ = key("trees_meadow");
    public static final ResourceKey<PlacedFeature> f_195428_ = key("trees_taiga");
    public static final ResourceKey<PlacedFeature> f_195432_ = key("trees_swamp");
    public static final ResourceKey<PlacedFeature> f_195437_ = key("trees_windswept_forest");
    public static final ResourceKey<PlacedFeature> f_195438_ = key("trees_windswept_hills");
    public static final ResourceKey<PlacedFeature> f_195440_ = key("trees_birch_and_oak");
    public static final ResourceKey<PlacedFeature> f_195449_ = key("patch_sunflower");
    public static final ResourceKey<PlacedFeature> f_195450_ = key("patch_pumpkin");
    public static final ResourceKey<PlacedFeature> f_195451_ = key("patch_grass_plain");
    public static final ResourceKey<PlacedFeature> f_195452_ = key("patch_grass_forest");
    public static final ResourceKey<PlacedFeature> f_195453_ = key("patch_grass_badlands");
    public static final ResourceKey<PlacedFeature> f_195455_ = key("patch_grass_normal");
    public static final ResourceKey<PlacedFeature> f_195456_ = key("patch_grass_taiga_2");
    public static final ResourceKey<PlacedFeature> f_195461_ = key("patch_dead_bush");
    public static final ResourceKey<PlacedFeature> f_195464_ = key("patch_berry_common");
    public static final ResourceKey<PlacedFeature> f_195467_ = key("patch_tall_grass_2");
    public static final ResourceKey<PlacedFeature> f_195469_ = key("patch_large_fern");
    public static final ResourceKey<PlacedFeature> f_197412_ = key("flower_plains");
    public static final ResourceKey<PlacedFeature> f_271183_ = key("flower_cherry");

    protected VegetationPlacements() {
    }

    private static ResourceKey<PlacedFeature> key(String path) {
        return ResourceKey.m_135785_(Registries.f_256988_, new ResourceLocation("minecraft", path));
    }

}
