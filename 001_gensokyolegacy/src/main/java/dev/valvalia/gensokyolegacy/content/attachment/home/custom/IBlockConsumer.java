/*
 * Callback interface that receives a block position together with the block state found there.
 */
package dev.valvalia.gensokyolegacy.content.attachment.home.custom;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public interface IBlockConsumer {

	void consume(BlockPos pos, BlockState block);

}
