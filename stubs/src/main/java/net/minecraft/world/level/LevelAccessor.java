// Stand-in for Minecraft's LevelAccessor (net.minecraft.world.level): read/write access to a level as features and blocks see it.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

import org.jetbrains.annotations.Nullable;

/**
 * Write access to a level in this stub: setBlock and destroyBlock delegate to their m_-named
 * counterparts, and the two-argument destroyBlock passes a null breaker.
 */
public interface LevelAccessor extends LevelReader, EntityGetter {

    /** setBlock: flags as in Block.UPDATE_*; false when nothing changed */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    default boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return m_7731_(pos, state, flags);
    }

    /** destroyBlock(pos, drop, breaker): replaces the block with air (or its fluid), dropping it if asked */
    boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity breaker);

    /** destroyBlock(pos, drop) */
    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    default boolean destroyBlock(BlockPos pos, boolean drop) {
        return m_46961_(pos, drop);
    }

    /** scheduleTick(pos, fluid, delay) */
    void m_186469_(BlockPos pos, Fluid fluid, int delay);

    /** scheduleTick(pos, block, delay) */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** getDifficulty */
    Difficulty m_46791_();

    /** getRandom */
    RandomSource m_213780_();

    /** getServer */
    @Nullable
    MinecraftServer m_7654_();

}
