// Stand-in for Minecraft's RandomPatchFeature (net.minecraft.world.level.levelgen.feature): tries a placed feature at spread positions around the origin.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;

public class RandomPatchFeature extends Feature<RandomPatchConfiguration> {

    public RandomPatchFeature(Codec<RandomPatchConfiguration> codec) {
        super(codec);
    }

    /** Each try goes up to the spreads away on each axis; true if any try placed. */
    @Override
    public boolean m_142674_(FeaturePlaceContext<RandomPatchConfiguration> ctx) {
        var cfg = ctx.m_159778_();
        var random = ctx.m_225041_();
        int xz = cfg.xzSpread() + 1, y = cfg.ySpread() + 1;
        int placed = 0;
        for (int i = 0; i < cfg.tries(); i++) {
            var pos = ctx.m_159777_().m_7918_(random.m_188503_(xz) - random.m_188503_(xz),
                    random.m_188503_(y) - random.m_188503_(y), random.m_188503_(xz) - random.m_188503_(xz));
            if (cfg.feature().m_203334_().place(ctx.m_159774_(), ctx.chunkGenerator(), random, pos)) placed++;
        }
        return placed > 0;
    }

}
