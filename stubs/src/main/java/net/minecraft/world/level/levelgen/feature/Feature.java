// Stand-in for Minecraft's Feature (net.minecraft.world.level.levelgen.feature): a world generation piece placed at one position.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public abstract class Feature<FC extends FeatureConfiguration> {

    /*
     * The game's own features the mod names by field; each is registered under the role its
     * configuration shows.
     */
    public static final Feature<net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration> f_65741_ =
            register("simple_block", new SimpleBlockFeature(net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration.CODEC));
    public static final Feature<net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration> f_65763_ =
            register("random_patch", new RandomPatchFeature(net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration.CODEC));
    public static final Feature<net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration> f_65781_ =
            register("disk", new DiskFeature(net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration.CODEC));
    public static final Feature<net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration> f_65754_ =
            register("random_selector", new RandomSelectorFeature(net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration.CODEC));

    private static <C extends FeatureConfiguration, F extends Feature<C>> F register(String name, F feature) {
        net.minecraft.core.registries.BuiltInRegistries.FEATURE.register(new net.minecraft.resources.ResourceLocation("minecraft", name), feature);
        return feature;
    }

    private final Codec<FC> configCodec;

    public Feature(Codec<FC> codec) {
        this.configCodec = codec;
    }

    public Codec<FC> configCodec() {
        return configCodec;
    }

    /** A configured feature of this feature, its config under "config". */
    public Codec<ConfiguredFeature<FC, Feature<FC>>> configuredCodec() {
        return configCodec.fieldOf("config").xmap(c -> new ConfiguredFeature<>(this, c), ConfiguredFeature::f_65378_).codec();
    }

    /** Places the feature with this config at origin. */
    public boolean place(FC config, WorldGenLevel level, net.minecraft.world.level.chunk.ChunkGenerator generator,
                         net.minecraft.util.RandomSource random, BlockPos origin) {
        // The game first checks level.ensureCanWrite(origin) and returns false without placing
        // when that fails; this always places.
        return m_142674_(new FeaturePlaceContext<>(level, generator, random, origin, config));
    }

    /** place; a subclass overrides this or {@link #place}, each delegates to the other */
    public boolean m_142674_(FeaturePlaceContext<FC> ctx) {
        return place(ctx);
    }

    public boolean place(FeaturePlaceContext<FC> ctx) {
        return m_142674_(ctx);
    }

    /** setBlock */
    protected void m_5974_(LevelAccessor level, BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
    }

    /** markAboveForPostProcessing: the stand-in level has no chunk post-processing pass, so nothing is queued */
    protected void m_159739_(WorldGenLevel level, BlockPos pos) {
    }

}
