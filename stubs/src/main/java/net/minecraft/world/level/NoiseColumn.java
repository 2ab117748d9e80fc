// Stand-in for Minecraft's NoiseColumn (net.minecraft.world.level): one column of block states from a generator, starting at minY.
package net.minecraft.world.level;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The array is kept as given, not copied, and is indexed from minY.
 */
public class NoiseColumn {

    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    /** The state at y; air outside the column. */
    public BlockState getBlock(int y) {
        int i = y - minY;
        return i < 0 || i >= column.length ? Blocks.AIR.m_49966_() : column[i];
    }

}
