/*
 * Models a wasteland gravestone with a bottom and a top block, chosen by HALF and rotated by a
 * horizontal FACING. getShape looks up a per-facing outline array for the current half.
 * buildStates pairs a full textured model on the bottom with an empty top and turns both with
 * FACING. genLoot drops the item only from the bottom half. Defaults start a block as a
 * north-facing bottom.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.VoxelBuilder;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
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

public class WastelandGravestoneBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod {

	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;
	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
	/**
	 * getShape indexes this array by the facing's 2D data value, so it must hold an entry for each
	 * of the four horizontal facings.
	 */
	public static final VoxelShape[] BOTTOM_SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(0, 0, 0, 16, 3, 16),
			new VoxelBuilder(0, 7, 1, 16, 9, 6),
			new VoxelBuilder(2, 3, 11, 14, 16, 14)
	);
	/**
	 * Only the upper 8 pixels of the 2-by-12 back slab, continuing the bottom's third box.
	 */
	public static final VoxelShape[] TOP_SHAPES = MagicTableBlock.allFaces(
			new VoxelBuilder(2, 0, 11, 14, 8, 14)
	);

	@Override
	public BlockState getDefaultState(BlockState state) {
		// Sets both properties so a fresh state always reads as a north-facing bottom half; the
		// block's state must define HALF and FACING.
		return state.setValue(HALF, Half.BOTTOM).setValue(FACING, Direction.NORTH);
	}

	@Override
	public @Nullable VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// get2DDataValue maps south, west, north and east to 0 to 3. A north-facing top half, for
		// example, gives 2 and returns TOP_SHAPES[2].
		int facing = state.getValue(FACING).get2DDataValue();
		return state.getValue(HALF) == Half.TOP ? TOP_SHAPES[facing] : BOTTOM_SHAPES[facing];
	}

	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		BlockModelBuilder whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/wasteland_gravestone")))
				.texture("all",pvd.modLoc("block/deco/" + name))
				.texture("particle",pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
		// Particle texture only and no elements, so the top block draws nothing of its own.
		BlockModelBuilder empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle",pvd.modLoc("block/deco/" + name));
		// horizontalBlock turns the chosen model about the vertical axis to match FACING. HALF
		// decides between the full model and the empty top.
		pvd.horizontalBlock(block, block1 -> block1.getValue(HALF) == Half.TOP ? empty : whole);

	}

	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var h = new LootHelper(pvd);
		// Conditioning on HALF being BOTTOM keeps the top half from dropping a second gravestone.
		var pool = LootPool.lootPool().add(
				h.item(block.asItem())
						.when(h.enumState(block, HALF, Half.BOTTOM))
		);
		// The explosion condition lets an exploded gravestone lose its drop by chance.
		pvd.add(block, LootTable.lootTable().withPool(pvd.applyExplosionCondition(block, pool)));

	}
}
