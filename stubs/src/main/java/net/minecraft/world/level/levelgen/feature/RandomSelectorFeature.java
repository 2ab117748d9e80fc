// Stand-in for Minecraft's RandomSelectorFeature (net.minecraft.world.level.levelgen.feature): the first feature whose chance comes up, else the default.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.RandomFeatureConfiguration;

public class RandomSelectorFeature extends Feature<RandomFeatureConfiguration> {

    public RandomSelectorFeature(Codec<RandomFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean m_142674_(FeaturePlaceContext<RandomFeatureConfiguration> ctx) {
        var cfg = ctx.m_159778_();
        var random = ctx.m_225041_();
        for (var w : cfg.features()) {
            if (random.m_188501_() < w.chance())
                return w.feature().m_203334_().place(ctx.m_159774_(), ctx.chunkGenerator(), random, ctx.m_159777_());
        }
        return cfg.defaultFeature().m_203334_().place(ctx.m_159774_(), ctx.chunkGenerator(), random, ctx.m_159777_());
    }

}
