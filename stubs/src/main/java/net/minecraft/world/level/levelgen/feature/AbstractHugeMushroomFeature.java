// Stand-in for Minecraft's AbstractHugeMushroomFeature (net.minecraft.world.level.levelgen.feature): a stem column topped by a cap the subclass shapes.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.HugeMushroomFeatureConfiguration;

public abstract class AbstractHugeMushroomFeature extends Feature<HugeMushroomFeatureConfiguration> {

    public AbstractHugeMushroomFeature(Codec<HugeMushroomFeatureConfiguration> codec) {
        super(codec);
    }

    /** getTreeHeight */
    protected int m_224921_(RandomSource rand) {
        // The game doubles this height one time in twelve; here it is always 4 to 6.
        return 4 + rand.m_188503_(3);
    }

    /** getTreeRadiusForHeight: cap radius at row y of a mushroom of the given height */
    protected abstract int m_6794_(int unused, int height, int foliageRadius, int y);

    /** makeCap */
    protected abstract void m_213950_(LevelAccessor level, RandomSource rand, BlockPos origin, int height,
                                      BlockPos.MutableBlockPos cursor, HugeMushroomFeatureConfiguration config);

    @Override
    public boolean m_142674_(FeaturePlaceContext<HugeMushroomFeatureConfiguration> ctx) {
        WorldGenLevel level = ctx.m_159774_();
        BlockPos origin = ctx.m_159777_();
        RandomSource rand = ctx.m_225041_();
        HugeMushroomFeatureConfiguration config = ctx.m_159778_();
        int height = m_224921_(rand);
        BlockPos.MutableBlockPos cursor = new BlockPos.MutableBlockPos();
        if (!fits(level, origin, height, cursor, config)) {
            return false;
        }
        m_213950_(level, rand, origin, height, cursor, config);
        for (int i = 0; i < height; i++) {
            cursor.m_122154_(origin, 0, i, 0);
            if (!level.m_8055_(cursor).m_280296_()) {
                m_5974_(level, cursor, config.f_67741_.m_213972_(rand, origin));
            }
        }
        return true;
    }

    /** The whole mushroom must lie inside the build height, stand on a solid block and have replaceable room. */
    private boolean fits(LevelAccessor level, BlockPos origin, int height, BlockPos.MutableBlockPos cursor,
                         HugeMushroomFeatureConfiguration config) {
        int y = origin.m_123342_();
        if (y < level.m_141937_() + 1 || y + height + 1 >= level.m_151558_()) {
            return false;
        }
        // The game requires dirt or a mushroom-grow block below; here any solid block passes.
        if (!level.m_8055_(origin.m_7495_()).m_280296_()) {
            return false;
        }
        for (int dy = 0; dy <= height; dy++) {
            int r = m_6794_(-1, -1, config.f_67742_, dy);
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    cursor.m_122154_(origin, dx, dy, dz);
                    // The game accepts only air or leaves here; this accepts any replaceable
                    // block.
                    if (!level.m_8055_(cursor).m_247087_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

}
