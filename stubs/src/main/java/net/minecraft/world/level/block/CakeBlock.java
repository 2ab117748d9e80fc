// Stand-in for Minecraft's CakeBlock (net.minecraft.world.level.block): a placed cake, eaten slice by slice as its bites count up.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CakeBlock extends Block {

    public static final IntegerProperty BITES = IntegerProperty.m_61631_("bites", 0, 6);

    public CakeBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(BITES);
    }

}
