// Stand-in for Minecraft's HugeMushroomBlock (net.minecraft.world.level.block): a mushroom cap or stem block with one flag per face.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

/**
 * Faces stay as they are when neighbours change, unlike Minecraft, where a face touching the same
 * mushroom block turns false.
 */
public class HugeMushroomBlock extends Block {

    /** NORTH */
    public static final BooleanProperty f_54127_ = BlockStateProperties.NORTH;
    /** EAST */
    public static final BooleanProperty f_54128_ = BlockStateProperties.EAST;
    /** SOUTH */
    public static final BooleanProperty f_54129_ = BlockStateProperties.SOUTH;
    /** WEST */
    public static final BooleanProperty f_54130_ = BlockStateProperties.WEST;
    /** UP */
    public static final BooleanProperty f_54131_ = BlockStateProperties.UP;
    public static final BooleanProperty DOWN = BlockStateProperties.DOWN;

    public HugeMushroomBlock(Properties properties) {
        super(properties);
        m_49959_(f_49792_.m_61090_().m_61124_(f_54127_, true).m_61124_(f_54128_, true).m_61124_(f_54129_, true)
                .m_61124_(f_54130_, true).m_61124_(f_54131_, true).m_61124_(DOWN, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54131_, DOWN, f_54127_, f_54128_, f_54129_, f_54130_);
    }

}
