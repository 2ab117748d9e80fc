// Stand-in for DisplayDelight's SmallPlatedFoodBlock (com.jkvin114.displaydelight.block): one serving, maybe on a small plate.
package com.jkvin114.displaydelight.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class SmallPlatedFoodBlock extends AbstractItemBlock {

    public static final BooleanProperty PLATE = BooleanProperty.create("plate");

    public SmallPlatedFoodBlock(Properties properties, Item item) {
        super(properties, item);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(PLATE);
    }

    public boolean hasPlate(BlockState state) {
        return state.m_61143_(PLATE);
    }

}
