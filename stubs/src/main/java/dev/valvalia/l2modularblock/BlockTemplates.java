// Stand-in for l2modularblock's BlockTemplates (dev.valvalia.l2modularblock): ready-made block methods and the properties they use.
package dev.valvalia.l2modularblock;

import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.type.BlockMethod;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class BlockTemplates {

    public static final DirectionProperty HORIZONTAL_FACING = BlockStateProperties.f_61374_;

    /** Adds HORIZONTAL_FACING; a placed block faces the player who places it. */
    public static final BlockMethod HORIZONTAL = new Horizontal();

    private record Horizontal() implements CreateBlockStateBlockMethod, PlacementBlockMethod {

        @Override
        public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(HORIZONTAL_FACING);
        }

        @Override
        public BlockState getStateForPlacement(BlockState state, BlockPlaceContext context) {
            return state.m_61124_(HORIZONTAL_FACING, context.m_8125_().m_122424_());
        }

    }

}
