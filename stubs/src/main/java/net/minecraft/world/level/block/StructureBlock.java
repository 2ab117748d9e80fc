// Stand-in for Minecraft's StructureBlock (net.minecraft.world.level.block): the block that saves and loads structures.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * No mode property, which Minecraft's structure block has.
 */
public class StructureBlock extends Block implements EntityBlock {

    public StructureBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new StructureBlockEntity(pos, state);
    }

}
