// Stand-in for Minecraft's JigsawBlock (net.minecraft.world.level.block): a structure connector block, oriented by front and top.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.FrontAndTop;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/**
 * Unlike the game's jigsaw block, this one overrides no placement, rotation or mirroring, so
 * nothing here sets the orientation from the clicked face.
 */
public class JigsawBlock extends Block implements EntityBlock {

    /** ORIENTATION */
    public static final EnumProperty<FrontAndTop> f_54222_ = EnumProperty.m_61587_("orientation", FrontAndTop.class);

    public JigsawBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54222_, FrontAndTop.NORTH_UP));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54222_);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JigsawBlockEntity(pos, state);
    }

    /** getFrontFacing */
    public static Direction m_54250_(BlockState state) {
        return state.m_61143_(f_54222_).front();
    }

    /** getTopFacing */
    public static Direction m_54252_(BlockState state) {
        return state.m_61143_(f_54222_).top();
    }

}
