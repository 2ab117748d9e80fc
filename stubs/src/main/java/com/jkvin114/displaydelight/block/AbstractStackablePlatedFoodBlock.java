// Stand-in for DisplayDelight's AbstractStackablePlatedFoodBlock (com.jkvin114.displaydelight.block): a display holding a stack of servings, maybe on a plate.
package com.jkvin114.displaydelight.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public abstract class AbstractStackablePlatedFoodBlock extends AbstractItemBlock {

    public static final IntegerProperty STACKS = IntegerProperty.m_61631_("stacks", 1, 4);
    public static final BooleanProperty PLATE = BooleanProperty.create("plate");

    protected AbstractStackablePlatedFoodBlock(Properties properties, Item item) {
        super(properties, item);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(STACKS, PLATE);
    }

    public int getStacks(BlockState state) {
        return state.m_61143_(STACKS);
    }

    public BlockState getDecrementedState(BlockState state) {
        return state.m_61124_(STACKS, state.m_61143_(STACKS) - 1);
    }

    public boolean hasPlate(BlockState state) {
        return state.m_61143_(PLATE);
    }

}
