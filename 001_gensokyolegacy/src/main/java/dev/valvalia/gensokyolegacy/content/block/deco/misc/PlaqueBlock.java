/*
 * Defines a wall-mounted decorative block whose shape, placement, survival and state handling are
 * supplied as method objects to the modular block system, plus static data-generation helpers for
 * its block-state models, item model and loot table. A placed plaque needs a sturdy wall face
 * behind it and turns to air when a neighbour update from that wall side finds the support gone.
 * It also carries an ALTERNATE flag that picks a second texture, and the loot table copies that
 * flag into the dropped item so the item can place the same variant again.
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
import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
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
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.functions.CopyBlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class PlaqueBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod,
		PlacementBlockMethod, SurviveBlockMethod, ShapeUpdateBlockMethod, CreateBlockStateBlockMethod {

	/**
	 * Selects between the two textured models, and is kept in the block state so the loot table
	 * and the item tag can carry it.
	 */
	public static final BooleanProperty ALTERNATE = BooleanProperty.create("alternate");

	/**
	 * Only ALTERNATE is registered here, yet FACING and HALF are read and set by the other
	 * methods, so they must also be in the state definition or setValue and getValue on them would
	 * throw.
	 */
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(ALTERNATE);
	}

	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

	/**
	 * Read by the facing's 2D data value (0 to 3), so the array must hold one shape per horizontal
	 * direction in that order.
	 */
	public static final VoxelShape[] SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(4, 0, 15, 12, 16, 16));

	/**
	 * New blocks start as the lower half, facing north, with the primary texture.
	 */
	public BlockState getDefaultState(BlockState state) {
		return state.setValue(HALF, Half.BOTTOM)
				.setValue(FACING, Direction.NORTH)
				.setValue(ALTERNATE, false);
	}

	@SuppressWarnings("deprecation")
	@Override
	@Nullable
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// The collision context is ignored and the outline depends only on facing, e.g. a
		// north-facing plaque uses SHAPES[2].
		return SHAPES[state.getValue(FACING).get2DDataValue()];
	}

	/**
	 * Judged by the block directly behind: for FACING north it checks the block one step south and
	 * asks whether its north face, the one touching the plaque, is sturdy. HALF plays no part in
	 * this test.
	 */
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		Direction back = state.getValue(FACING).getOpposite();
		BlockPos wall = pos.relative(back);
		return level.getBlockState(wall).isFaceSturdy(level, wall, state.getValue(FACING));
	}

	/**
	 * Returning null cancels the placement. Example: clicking at (0,64,0) with FACING north tests
	 * the block at (0,65,1) and needs its north face to be sturdy.
	 */
	@Nullable
	public BlockState getStateForPlacement(BlockState state, BlockPlaceContext context) {
		Direction facing = state.getValue(FACING);
		// the wall behind the upper half must also be sturdy
		BlockPos wall = context.getClickedPos().above().relative(facing.getOpposite());
		Level level = context.getLevel();
		return level.getBlockState(wall).isFaceSturdy(level, wall, facing)
				? state : null;
	}

	public BlockState updateShape(Block self, BlockState selfCurrent,
			BlockState selfOld, Direction from, BlockState sourceState,
			LevelAccessor level, BlockPos selfPos, BlockPos sourcePos) {
		// A state that no longer belongs to this block is returned unchanged rather than checked.
		if (!selfCurrent.is(self)) return selfCurrent;
		// Only an update coming from the supporting wall side runs the survival test, so changes
		// on other sides leave the plaque as it is.
		if (from == selfCurrent.getValue(FACING).getOpposite()
				&& !canSurvive(selfCurrent, level, selfPos)) {
			return Blocks.AIR.defaultBlockState();
		}
		return selfCurrent;
	}

	/**
	 * The lower half uses the _2 or _3 texture depending on ALTERNATE, while the upper half gets a
	 * model with no parent and only a particle texture, so it draws no geometry. horizontalBlock
	 * rotates the chosen model to match the facing.
	 */
	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		var whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/" + name)))
				.texture("all", pvd.modLoc("block/deco/" + name + "_2"))
				.texture("particle", pvd.modLoc("block/deco/" + name + "_2"))
				.renderType("cutout");
		var alternate = pvd.models().getBuilder("block/" + name + "_alternate")
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/" + name)))
				.texture("all", pvd.modLoc("block/deco/" + name + "_3"))
				.texture("particle", pvd.modLoc("block/deco/" + name + "_3"))
				.renderType("cutout");
		var empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle", pvd.modLoc("block/deco/" + name + "_2"));
		pvd.horizontalBlock(block, state -> state.getValue(HALF) == Half.TOP ? empty :
				state.getValue(ALTERNATE) ? alternate : whole);
	}

	/**
	 * The default item model uses the _2 texture and switches to the _alternate model once the
	 * ALTERNATE_MODEL predicate reaches 1.
	 */
	public static void genItemModel(RegistrateItemModelProvider pvd, String name) {
		ModelFile.UncheckedModelFile parent = new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/" + name + "_item"));
		var alternate = pvd.getBuilder(name + "_alternate")
				.parent(parent)
				.texture("all", pvd.modLoc("block/deco/" + name + "_3"))
				.renderType("cutout");
		pvd.getBuilder(name)
				.parent(parent)
				.texture("all", pvd.modLoc("block/deco/" + name + "_2"))
				.renderType("cutout")
				.override()
				.predicate(PlaqueItem.ALTERNATE_MODEL, 1)
				.model(alternate)
				.end();
	}

	/**
	 * Only the lower half drops an item, so the upper half never adds a second drop. The drop
	 * copies ALTERNATE into the item's block-state tag, where PlaqueItem.isAlternate reads it
	 * back.
	 */
	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var helper = new LootHelper(pvd);
		var pool = LootPool.lootPool().add(helper.item(block.asItem())
				.when(helper.enumState(block, HALF, Half.BOTTOM))
				.apply(CopyBlockState.copyState(block).copy(ALTERNATE)));
		// Wrapping the pool in the explosion condition means an explosion can destroy the drop
		// instead of yielding it.
		pvd.add(block, LootTable.lootTable().withPool(pvd.applyExplosionCondition(block, pool)));
	}

}
