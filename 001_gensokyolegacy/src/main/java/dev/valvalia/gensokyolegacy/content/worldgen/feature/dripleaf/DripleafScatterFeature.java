/*
 * Grows a single big dripleaf on a converted patch of ground. place checks that the block below
 * the origin is the configured stone block and that none of its four horizontal neighbours holds
 * water, then overwrites it with the ground state. It then hands the position above to
 * placeDripleaf, which builds a column of stems capped by a leaf. All of these use one random
 * facing.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.feature.dripleaf;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Tilt;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;

public class DripleafScatterFeature extends Feature<DripleafScatterConfig> {

	public DripleafScatterFeature(Codec<DripleafScatterConfig> codec) {
		super(codec);
	}

	@Override
	public boolean place(FeaturePlaceContext<DripleafScatterConfig> ctx) {
		var level = ctx.level();
		var config = ctx.config();
		// Working one block below the origin makes origin.above() the original origin, which is
		// where the plant starts.
		var origin = ctx.origin().below();

		// Only the block type is compared, so any state of the stone block passes; a mismatch
		// returns false before anything is written.
		if (!level.getBlockState(origin).is(config.stone().getBlock())) return false;
		for (var dir : Direction.Plane.HORIZONTAL) {
			var side = origin.relative(dir);
			var state = level.getBlockState(side);
			// One neighbour holding water, including a waterlogged block, aborts the placement
			// with no writes, so a converted block never touches water sideways.
			if (state.getFluidState().is(FluidTags.WATER)) return false;
		}
		level.setBlock(origin, config.ground(), Block.UPDATE_CLIENTS);
		placeDripleaf(level, origin.above(), ctx.random());
		return true;
	}

	private void placeDripleaf(WorldGenLevel level, BlockPos base, RandomSource random) {
		var facing = Direction.from2DDataValue(random.nextInt(4));
		// One time in three the height is forced to 0, otherwise it is 0 to 4. Zero stems
		// therefore occurs with chance 1/3 + 2/3 × 1/5 = 7/15, and the leaf then sits directly on
		// base.
		int height = random.nextInt(3) == 0 ? 0 : random.nextInt(5);
		var pos = base.mutable();

		var stem = Blocks.BIG_DRIPLEAF_STEM.defaultBlockState().setValue(BlockStateProperties.HORIZONTAL_FACING, facing);
		// Each stem moves pos up one, so the loop leaves pos at base raised by height.
		for (int i = 0; i < height; ++i) {
			level.setBlock(pos, stem, Block.UPDATE_CLIENTS);
			pos.move(Direction.UP);
		}
		// Example: height 3 puts stems at base+0, +1 and +2 and the leaf at base+3. Tilt is set to
		// NONE so the leaf is placed flat.
		level.setBlock(pos, Blocks.BIG_DRIPLEAF.defaultBlockState()
				.setValue(BlockStateProperties.HORIZONTAL_FACING, facing)
				.setValue(BlockStateProperties.TILT, Tilt.NONE), Block.UPDATE_CLIENTS);
	}

}
