// Stand-in for Minecraft's HugeMushroomFeatureConfiguration (net.minecraft.world.level.levelgen.feature.configurations): cap and stem blocks of a huge mushroom.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class HugeMushroomFeatureConfiguration implements FeatureConfiguration {

    public static final com.mojang.serialization.Codec<HugeMushroomFeatureConfiguration> CODEC = com.mojang.serialization.codecs.RecordCodecBuilder.create(i -> i.group(
            BlockStateProvider.CODEC.fieldOf("cap_provider").forGetter(c -> c.f_67740_),
            BlockStateProvider.CODEC.fieldOf("stem_provider").forGetter(c -> c.f_67741_),
            com.mojang.serialization.Codec.INT.optionalFieldOf("foliage_radius", 2).forGetter(c -> c.f_67742_)
    ).apply(i, HugeMushroomFeatureConfiguration::new));

    /** capProvider */
    public final BlockStateProvider f_67740_;
    /** stemProvider */
    public final BlockStateProvider f_67741_;
    /** foliageRadius */
    public final int f_67742_;

    public HugeMushroomFeatureConfiguration(BlockStateProvider cap, BlockStateProvider stem, int foliageRadius) {
        this.f_67740_ = cap;
        this.f_67741_ = stem;
        this.f_67742_ = foliageRadius;
    }

}
