// Stand-in for Minecraft's AnvilBlock (net.minecraft.world.level.block): an anvil, in one of its wear stages, facing a horizontal direction.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/**
 * Only a facing state; no falling or repair menu, unlike Minecraft's.
 */
public class AnvilBlock extends HorizontalDirectionalBlock {

    /** FACING */
    public static final DirectionProperty f_48764_ = HorizontalDirectionalBlock.f_54117_;

    public AnvilBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_48764_);
    }
}
