// Stand-in for Youkai's Homecoming's BowlBlock (dev.valvalia.youkaishomecoming.content.block.food): a placed bowl of one dish.
package dev.valvalia.youkaishomecoming.content.block.food;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BowlBlock extends Block {

    /** The dish in the bowl; read by reflection. */
    private final ItemLike food;

    public BowlBlock(Properties properties, ItemLike food) {
        super(properties);
        this.food = food;
    }

    /** Eats the dish: the bowl goes with it. Reached by reflection. */
    private void consume(BlockState state, Level level, BlockPos pos) {
        level.m_46961_(pos, false);
    }

}
