// Stand-in for Minecraft's HorizontalDirectionalBlock (net.minecraft.world.level.block): a block facing one of the four horizontal directions.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class HorizontalDirectionalBlock extends Block {

    /** FACING; subclasses add it to their state definition */
    public static final DirectionProperty f_54117_ = BlockStateProperties.HORIZONTAL_FACING;
    public static final DirectionProperty FACING = f_54117_;

    protected HorizontalDirectionalBlock(Properties properties) {
        super(properties);
    }

}
