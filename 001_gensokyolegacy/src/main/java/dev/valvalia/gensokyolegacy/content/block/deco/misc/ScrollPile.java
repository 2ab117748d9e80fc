/*
 * Provides a floor pile whose outline depends on both its variant and its horizontal facing.
 * create joins this shape logic with the horizontal template, the variant property and a survival
 * rule into one DelegateBlock. getShape looks up a precomputed shape per variant and per facing
 * and shifts it by the state's model offset. buildStates produces one rotated model per variant.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.content.block.base.SurviveImpl;
import dev.valvalia.gensokyolegacy.content.block.base.VariantImpl;
import dev.valvalia.l2modularblock.BlockTemplates;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.VoxelBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.ModelFile;

public class ScrollPile implements ShapePathFindBlockMethod {

	/**
	 * The variant property read here indexes the rows of SHAPES and names the models in
	 * buildStates.
	 */
	public static final VariantImpl VARIANT = new VariantImpl(3, false);

	/**
	 * Rows are chosen by the variant value and columns by the facing's 2D data value, so variant
	 * values must stay below four; the last row is 8 pixels tall while the others are 4.
	 */
	private static final VoxelShape[][] SHAPES = {
			MagicTableBlock.allFaces(new VoxelBuilder(1, 0, 1, 15, 4, 15)),
			MagicTableBlock.allFaces(new VoxelBuilder(2, 0, 1, 11, 4, 15)),
			MagicTableBlock.allFaces(new VoxelBuilder(2, 0, 1, 15, 4, 15)),
			MagicTableBlock.allFaces(new VoxelBuilder(1, 0, 1, 16, 8, 15))
	};

	public static DelegateBlock create(BlockBehaviour.Properties p) {
		return DelegateBlock.newBaseBlock(p, BlockTemplates.HORIZONTAL, new ScrollPile(), VARIANT, new SurviveImpl());
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		var variant = state.getValue(VARIANT.variant());
		var facing = state.getValue(BlockTemplates.HORIZONTAL_FACING).get2DDataValue();
		// getOffset gives the model's per-position offset, and moving the shape by it keeps the
		// outline lined up with where the model is drawn.
		Vec3 vec3 = state.getOffset(level, pos);
		return SHAPES[variant][facing].move(vec3.x, vec3.y, vec3.z);
	}

	public static void buildStates(DataGenContext<Block, DelegateBlock> ctx, RegistrateBlockstateProvider pvd) {
		pvd.horizontalBlock(ctx.get(), state -> {
			var variant = state.getValue(VARIANT.variant());
			// Example: variant 0 uses model "block/<name>" with texture "block/deco/<name>_0", and
			// variant 2 uses model "block/<name>_2" with texture "block/deco/<name>_2".
			String suffix = variant > 0 ? "_" + variant : "";
			ResourceLocation tex = pvd.modLoc("block/deco/" + ctx.getName() + "_" + variant);
			return pvd.models().getBuilder("block/" + ctx.getName() + suffix)
					.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/scroll_pile")))
					.texture("0", tex)
					.texture("particle", tex)
					.renderType("cutout");
		});
	}
}
