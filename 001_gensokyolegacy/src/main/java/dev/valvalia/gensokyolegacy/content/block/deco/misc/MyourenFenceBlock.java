/*
 * Defines a horizontally facing fence-panel block: a precomputed collision shape per direction,
 * and a state generator that rotates one shared model. getShape just looks up the shape for the
 * current FACING, so no shape is rebuilt per call.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.VoxelBuilder;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class MyourenFenceBlock implements ShapePathFindBlockMethod, DefaultStateBlockMethod {

	public static final DirectionProperty FACING = BlockTemplates.HORIZONTAL_FACING;


	/**
	 * One shape per direction, derived from a 16x16x12 box (full width and height, 12 pixels
	 * deep). The array is indexed by the facing's numeric value in getShape, so its order must
	 * match that numbering.
	 */
	public static final VoxelShape[] SHAPES = MagicTableBlock.allFaces(new VoxelBuilder(0, 0, 0, 16, 16, 12));

	@Override
	public BlockState getDefaultState(BlockState state) {
		// North is the default; placement logic outside this class sets the actual facing.
		return state.m_61124_(FACING, Direction.NORTH);
	}

	@Override
	@Nullable
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return SHAPES[state.m_61143_(FACING).m_122416_()];
	}


	/**
	 * A single cutout model is built per block name and rotated for each horizontal facing. The
	 * model path uses the name, but both textures always point at the myouren_fence texture.
	 */
	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		pvd.horizontalBlock(block, pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/myouren_fence")))
				.texture("all", pvd.modLoc("block/deco/myouren_fence"))
				.texture("particle", pvd.modLoc("block/deco/myouren_fence"))
				.renderType("cutout"));
	}


}
