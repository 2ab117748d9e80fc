/*
 * Models a stone lantern split into a bottom and a top block by the HALF state. getShape picks an
 * outline per half. buildStates gives the bottom a full textured model and the top an empty one.
 * genLoot lets only the bottom half drop the item.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.misc;

import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.content.block.base.ShapePathFindBlockMethod;
import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.l2modularblock.DelegateBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ConfiguredModel;
import net.minecraftforge.client.model.generators.ModelFile;

import org.jetbrains.annotations.Nullable;

public class StoneLanternBlock implements ShapePathFindBlockMethod {

	public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
	/**
	 * A 2-pixel base plate plus a 5-pixel-square post running the full block height, which
	 * TOP_SHAPE's first box continues.
	 */
	public static final VoxelShape BOTTOM_SHAPE = Shapes.or(
			Block.box(0, 0, 0, 16, 2, 16),
			Block.box(5.5, 2, 5.5, 10.5, 16, 10.5)
	);
	/**
	 * The first box carries the post on into the top block; the rest stack the wider head above
	 * it, reaching 15.9 pixels high.
	 */
	public static final VoxelShape TOP_SHAPE = Shapes.or(
			Block.box(5.5, 0, 5.5, 10.5, 2, 10.5),
			Block.box(4, 0, 4, 12, 1.5, 12),
			Block.box(2, 1.5, 2, 14, 3, 14),
			Block.box(4, 3, 4, 12, 9, 12),
			Block.box(0.4, 8.5, 0.5, 15.6, 10, 15.6),
			Block.box(1.5, 8, 5, 6.9, 13.5, 11),
			Block.box(9.1, 8, 5, 14.5, 13.5, 11),
			Block.box(5, 8, 1.5, 11, 13.5, 6.9),
			Block.box(5, 8, 9.1, 11, 13.5, 14.5),
			Block.box(5, 11.8, 5, 11, 13.5, 11),
			Block.box(6.6, 13.1, 7, 9.4, 15.9, 9)
	);

	@Override
	public @Nullable VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		// The state must define HALF or getValue throws.
		return state.getValue(HALF) == Half.TOP ? TOP_SHAPE : BOTTOM_SHAPE;
	}

	public static void buildStates(Block block, RegistrateBlockstateProvider pvd, String name) {
		// The full lantern model comes from the shared parent model, with both the all and
		// particle textures read from block/deco/<name>. Cutout rendering skips transparent
		// pixels.
		BlockModelBuilder whole = pvd.models().getBuilder("block/" + name)
				.parent(new ModelFile.UncheckedModelFile(pvd.modLoc("custom/deco/stone_lantern")))
				.texture("all",pvd.modLoc("block/deco/" + name))
				.texture("particle",pvd.modLoc("block/deco/" + name))
				.renderType("cutout");
		// No parent and only a particle texture, so the top block draws nothing yet still shows
		// break particles from the lantern texture.
		BlockModelBuilder empty = pvd.models().getBuilder("block/" + name + "_top")
				.texture("particle",pvd.modLoc("block/deco/" + name));

		// States are told apart by HALF alone and no rotation is set, so every state of a half
		// shares one model.
		pvd.getVariantBuilder(block).forAllStates(s -> ConfiguredModel.builder()
				.modelFile(s.getValue(HALF) == Half.TOP ? empty : whole).build());
	}

	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var h = new LootHelper(pvd);
		// The drop is conditioned on HALF being BOTTOM, so breaking the top half yields nothing
		// and one lantern is never counted twice.
		var pool = LootPool.lootPool().add(
				h.item(block.asItem())
						.when(h.enumState(block, HALF, Half.BOTTOM))
		);
		// applyExplosionCondition wraps the pool so that a drop from an explosion may be lost by
		// chance.
		pvd.add(block, LootTable.lootTable().withPool(pvd.applyExplosionCondition(block, pool)));

	}

}
