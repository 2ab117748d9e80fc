// Stand-in for Minecraft's BedBlock (net.minecraft.world.level.block): a bed, one block per colour, holding a bed block entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BedBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No facing, part or occupied states, unlike Minecraft's BedBlock.
 */
public class BedBlock extends Block implements EntityBlock {

    public BedBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BedBlockEntity(pos, state);
    }

}
