/*
 * Defines a thin wall hanging with two halves that needs a sturdy wall face behind it. Placement
 * checks the wall behind the block above the clicked position. canSurvive checks the wall directly
 * behind the block's own position, and updateShape uses it to turn the block into air when the
 * neighbour behind it changes and no longer gives support. The static data-gen helpers build a
 * full model for the bottom half, a particle-only model for the top half, an item model, and a
 * loot table that drops only from the bottom half.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.RegistrateItemModelProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.VoxelBuilder;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.mult.ShapeUpdateBlockMethod;
import dev.valvalia.l2modularblock.mult.SurviveBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class ScrollBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod, PlacementBlockMethod, SurviveBlockMethod, ShapeUpdateBlockMethod {

	/**
	 * FACING points away from the supporting wall, so the wall is always looked up on the opposite
	 * side.
	 */
	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

	/**
	 * Holds one plate per horizontal facing, 14 pixels wide, 16 tall and 1 deep; getShape picks
	 * the entry by the facing's 2D data value.
	 */
	public static final VoxelShape[] SHAPES = MagicTableBlock.allFaces(new VoxelBuilder(
			1, 0, 15, 15, 16, 16
	));

	/**
	 * New states start as the bottom half facing north.
	 */
	@Override
	public BlockState getDefaultState(BlockState state) {
		return state.setValue(HALF, Half.BOTTOM).setValue(FACING, Direction.NORTH);
	}

	@Override
	public @Nullable VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// Both halves get the same plate. get2DDataValue yields 0 to 3 for the four horizontal
		// directions, so SHAPES must have at least four entries.
		return SHAPES[state.getValue(FACING).get2DDataValue()];
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// Example: with FACING NORTH, back is SOUTH and wall is pos.south(), and that block's
		// NORTH face, the one turned toward the scroll, must be sturdy.
		Direction back = state.getValue(FACING).getOpposite();
		BlockPos wall = pos.relative(back);
		return level.getBlockState(wall).isFaceSturdy(level, wall, state.getValue(FACING));
	}

	@Override
	public @Nullable BlockState getStateForPlacement(BlockState state, BlockPlaceContext context) {
		Direction facing = state.getValue(FACING);
		// The wall is looked up behind the position above the clicked one, not behind the clicked
		// one itself; returning null rejects the placement.
		BlockPos wall = context.getClickedPos().above().relative(facing.getOpposite());
		Level level = context.getLevel();
		return level.getBlockState(wall).isFaceSturdy(level, wall, facing) ? state : null;
	}

	@Override
	public BlockState updateShape(Block self, BlockState selfCurrent, BlockState selfOld, Direction from, BlockState sourceState, LevelAccessor level, BlockPos selfPos, BlockPos sourcePos) {
		// Returns the state unchanged when it no longer belongs to this block.
		if (!selfCurrent.is(self)) return selfCurrent;
		// Only a change to the neighbour behind the block can remove its support, so changes from
		// other directions skip the wall lookup.
		if (from == selfCurrent.getValue(FACING).getOpposite() && !canSurvive(selfCurrent, level, selfPos)) {
			return Blocks.AIR.defaultBlockState();
		}
		return selfCurrent;
	}

	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		BlockModelBuilder whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/scroll")))
				.texture("all", pvd.modLoc("block/deco/" + name))
				.texture("particle", pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
		BlockModelBuilder empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle", pvd.modLoc("block/deco/" + name))
				;
		// horizontalBlock rotates the chosen model by FACING; the top half gets a model with only
		// a particle texture, so the drawn scroll comes from the bottom half's model.
		pvd.horizontalBlock(block, state -> state.getValue(HALF) == Half.TOP ? empty : whole);
	}

	public static void genItemModel(RegistrateItemModelProvider pvd, String name) {
		pvd.getBuilder(name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/scroll_item")))
				.texture("all", pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
	}

	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var helper = new LootHelper(pvd);
		// The state condition limits the drop to bottom-half states, so the top half adds no
		// second item; applyExplosionCondition then adds Registrate's explosion-survival condition
		// to the pool.
		LootPool.Builder pool = LootPool.lootPool()
				.add(helper.item(block.asItem())
						.when(helper.enumState(block, HALF, Half.BOTTOM)));
		pvd.add(block, LootTable.lootTable().withPool(pvd.applyExplosionCondition(block, pool)));
	}


}
