// Stand-in for Minecraft's DiskFeature (net.minecraft.world.level.levelgen.feature): replaces matching blocks in a disk around the origin.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;

public class DiskFeature extends Feature<DiskConfiguration> {

    public DiskFeature(Codec<DiskConfiguration> codec) {
        super(codec);
    }

    /** Every block within the radius and half height that the target accepts takes the fallback state. */
    @Override
    public boolean m_142674_(FeaturePlaceContext<DiskConfiguration> ctx) {
        var cfg = ctx.m_159778_();
        var random = ctx.m_225041_();
        int r = cfg.radius().sample(random);
        boolean any = false;
        for (int dx = -r; dx <= r; dx++)
            for (int dz = -r; dz <= r; dz++) {
                if (dx * dx + dz * dz > r * r) continue;
                for (int dy = -cfg.halfHeight(); dy <= cfg.halfHeight(); dy++) {
                    BlockPos p = ctx.m_159777_().m_7918_(dx, dy, dz);
                    if (!cfg.target().test(ctx.m_159774_(), p)) continue;
                    // Always the fallback state; the game's disk applies the provider's rules
                    // first and uses the fallback only when none match.
                    m_5974_(ctx.m_159774_(), p, cfg.stateProvider().fallback().m_213972_(random, p));
                    any = true;
                }
            }
        return any;
    }

}
