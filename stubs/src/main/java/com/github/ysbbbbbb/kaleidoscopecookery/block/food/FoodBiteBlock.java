// Stand-in for Kaleidoscope Cookery's FoodBiteBlock (com.github.ysbbbbbb.kaleidoscopecookery.block.food): a placed dish counted in bites taken.
package com.github.ysbbbbbb.kaleidoscopecookery.block.food;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FoodBiteBlock extends Block {

    public static final IntegerProperty BITES = IntegerProperty.m_61631_("bites", 0, 8);

    private final int maxBites;

    public FoodBiteBlock(Properties properties, int maxBites) {
        super(properties);
        this.maxBites = maxBites;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BITES);
    }

    public int getMaxBites() {
        return maxBites;
    }

    public IntegerProperty getBites() {
        return BITES;
    }

}
