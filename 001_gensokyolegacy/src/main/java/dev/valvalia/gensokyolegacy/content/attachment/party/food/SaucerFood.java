package dev.valvalia.gensokyolegacy.content.attachment.party.food;

import dev.valvalia.youkaishomecoming.content.block.food.FoodSaucerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A Youkai's Homecoming food saucer: one dish, eaten in one go.
 */
public class SaucerFood extends BlockItemFood {

	@Override
	public boolean handles(Block block) {
		return block instanceof FoodSaucerBlock;
	}

	/**
	 * Always consumes the whole dish by removing the block.
	 */
	@Override
	public int consume(Level level, BlockPos pos, BlockState state) {
		// Replaces the inherited count: the block goes after one serving, so 0 is always left.
		level.m_46961_(pos, false);
		return 0;
	}

}
