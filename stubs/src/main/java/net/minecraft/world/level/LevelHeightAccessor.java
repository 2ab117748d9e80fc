// Stand-in for Minecraft's LevelHeightAccessor (net.minecraft.world.level): the vertical build range of a level.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

/**
 * The allowed y run from min to min plus height minus one, so min -64 with height 384 gives -64 to
 * 319.
 */
public interface LevelHeightAccessor {

    /** getHeight: how many block layers there are */
    int m_141928_();

    /** getMinBuildHeight */
    int m_141937_();

    /** getMaxBuildHeight: one above the top layer */
    default int m_151558_() {
        return m_141937_() + m_141928_();
    }

    default int getMaxBuildHeight() {
        return m_151558_();
    }

    default boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < m_141937_() || pos.m_123342_() >= m_151558_();
    }

}
