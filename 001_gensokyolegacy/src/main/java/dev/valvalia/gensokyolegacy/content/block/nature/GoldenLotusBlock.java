/*
 * A crop-like bush comes in three sizes, and the largest stands two blocks tall. Size rises from 0
 * to 2 through random ticks on farmland or through bonemeal. Both paths go through grow, which at
 * the last step writes a LOWER half at the position and an UPPER half above it. The two halves
 * then guard each other: a neighbour update turns a half into air when its partner is gone, and an
 * UPPER half survives only over a large LOWER half. Static datagen helpers build the blockstate
 * models, including half-texture models for the tall form, and a loot table that pays out from the
 * lower or single block only.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import com.tterrag.registrate.providers.DataGenContext;
import com.tterrag.registrate.providers.RegistrateBlockstateProvider;
import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.AlternativesEntry;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.client.model.generators.BlockModelBuilder;
import net.minecraftforge.client.model.generators.ModelFile;
import net.minecraftforge.client.model.generators.VariantBlockStateBuilder;

public class GoldenLotusBlock extends BushBlock implements BonemealableBlock {

	/**
	 * SIZE runs 0 to 2. PART stays SINGLE for sizes 0 and 1 and is LOWER or UPPER for the two
	 * blocks of a size-2 lotus, as grow sets them.
	 */
	public static final IntegerProperty SIZE = IntegerProperty.m_61631_("size", 0, 2);
	public static final EnumProperty<Part> PART = EnumProperty.m_61587_("part", GoldenLotusBlock.Part.class);

	public static final int LARGE = 2;

	/**
	 * Random-tick odds are one draw in the given bound: 1 in 7 for the 0 to 1 step and 1 in 100
	 * for the 1 to 2 step. Bonemeal odds are per use: 20% for the small step and 3% for the large
	 * one.
	 */
	private static final int GROW_CHANCE = 7;
	private static final int LARGE_GROW_CHANCE = 100;
	private static final float BONEMEAL_CHANCE = 0.20f;
	private static final float LARGE_BONEMEAL_CHANCE = 0.03f;

	public GoldenLotusBlock(BlockBehaviour.Properties properties) {
		super(properties);
		// The default state is the smallest single lotus, and placement returns exactly this
		// state.
		m_49959_(f_49792_.m_61090_().m_61124_(SIZE, 0).m_61124_(PART, GoldenLotusBlock.Part.SINGLE));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(SIZE, PART);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext ctx) {
		return m_49966_();
	}

	@Override
	public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
		// An UPPER partner is written above only when the state is already a large lower half.
		// Flag 3 both sends the change to clients and updates neighbours.
		if (state.m_61143_(SIZE) == LARGE && state.m_61143_(PART) == GoldenLotusBlock.Part.LOWER) {
			level.m_7731_(pos.m_7494_(), state.m_61124_(PART, GoldenLotusBlock.Part.UPPER), 3);
		}
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Only the bottom block rolls for growth, and only on farmland, so a tall lotus never runs
		// a second roll from its upper half.
		if (state.m_61143_(PART) == Part.UPPER)
			return;
		if (!(level.m_8055_(pos.m_7495_()).m_60734_() instanceof FarmBlock))
			return;
		int stage = state.m_61143_(SIZE);
		if (stage >= LARGE) return;
		// Example: at stage 0 a draw from 0 to 6 grows only on 0, so 1 in 7. At stage 1 the draw
		// runs from 0 to 99, and even a win changes nothing in grow if the space above is blocked.
		int chance = stage + 1 == LARGE ? LARGE_GROW_CHANCE : GROW_CHANCE;
		if (random.m_188503_(chance) != 0) return;
		grow(level, pos, state);
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
							  LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
		GoldenLotusBlock.Part part = state.m_61143_(PART);
		// a two-block lotus breaks when its other half is gone
		if (part != GoldenLotusBlock.Part.SINGLE && direction.m_122434_() == Direction.Axis.Y) {
			// linked holds when the vertical neighbour is this block with a different PART.
			// Example: a LOWER half whose upper neighbour was broken to air is not linked, so it
			// turns into air itself. Other directions fall through to the bush rules.
			boolean linked = neighborState.m_60713_(this) && neighborState.m_61143_(PART) != part;
			if (part == GoldenLotusBlock.Part.LOWER && direction == Direction.UP && !linked) {
				return Blocks.f_50016_.m_49966_();
			}
			if (part == GoldenLotusBlock.Part.UPPER && direction == Direction.DOWN && !linked) {
				return Blocks.f_50016_.m_49966_();
			}
		}
		return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
		// An UPPER half does not check soil. It needs a size-2 LOWER half directly below, so
		// removing or changing the bottom block breaks it.
		if (state.m_61143_(PART) == GoldenLotusBlock.Part.UPPER) {
			BlockState below = level.m_8055_(pos.m_7495_());
			return below.m_60713_(this) && below.m_61143_(PART) == GoldenLotusBlock.Part.LOWER && below.m_61143_(SIZE) == LARGE;
		}
		return super.m_7898_(state, level, pos);
	}

	@Override
	public boolean m_7370_(LevelReader level, BlockPos pos, BlockState state, boolean client) {
		// Bonemeal only targets the bottom block. At stage 0 it is always valid, at stage 1 only
		// when canGrowLarge finds room above, and at stage 2 never.
		if (state.m_61143_(PART) == GoldenLotusBlock.Part.UPPER) return false;
		int stage = state.m_61143_(SIZE);
		return stage < LARGE && (stage + 1 < LARGE || canGrowLarge(level, pos));
	}

	@Override
	public boolean m_214167_(Level level, RandomSource random, BlockPos pos, BlockState state) {
		// A stage-0 lotus succeeds with probability 0.20 and a stage-1 lotus with 0.03.
		return random.m_188501_() < (state.m_61143_(SIZE) + 1 < LARGE ? BONEMEAL_CHANCE : LARGE_BONEMEAL_CHANCE);
	}

	@Override
	public void m_214148_(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
		grow(level, pos, state);
	}

	/**
	 * Random ticks and bonemeal both use this method. Below the last stage it just raises SIZE in
	 * place. The last step writes both halves, lower first, and does nothing when canGrowLarge
	 * fails.
	 */
	private static void grow(ServerLevel level, BlockPos pos, BlockState state) {
		int stage = state.m_61143_(SIZE);
		if (stage + 1 < LARGE) {
			level.m_7731_(pos, state.m_61124_(SIZE, stage + 1), 3);
		} else if (canGrowLarge(level, pos)) {
			BlockState lower = state.m_61124_(SIZE, LARGE).m_61124_(PART, GoldenLotusBlock.Part.LOWER);
			level.m_7731_(pos, lower, 3);
			level.m_7731_(pos.m_7494_(), lower.m_61124_(PART, GoldenLotusBlock.Part.UPPER), 3);
		}
	}

	private static boolean canGrowLarge(LevelReader level, BlockPos pos) {
		// The upper block must sit inside the build limit and be replaceable. Example: with a
		// build height of 320, y must be at most 318 so the top half lands at 319 or below.
		return pos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(pos.m_7494_()).m_247087_();
	}

	/**
	 * These serialized names become the values of the part property in blockstate data and in
	 * model variants.
	 */
	public enum Part implements StringRepresentable {
		SINGLE("single"),
		LOWER("lower"),
		UPPER("upper");

		private final String name;

		Part(String name) {
			this.name = name;
		}

		public String m_7912_() {
			return this.name;
		}
	}

	// ---- Datagen ----

	public static void genGoldenLotusState(DataGenContext<Block, GoldenLotusBlock> ctx, RegistrateBlockstateProvider pvd) {
		// Sizes 0 and 1 are plain cross models, each with its own texture. Size 2 shares one
		// texture split across two half models.
		BlockModelBuilder m0 = pvd.models()
				.cross(ctx.getName() + "_0", pvd.modLoc("block/nature/golden_lotus_0"))
				.renderType("cutout");
		BlockModelBuilder m1 = pvd.models()
				.cross(ctx.getName() + "_1", pvd.modLoc("block/nature/golden_lotus_1"))
				.renderType("cutout");

		ResourceLocation lotus2 = pvd.modLoc("block/nature/golden_lotus_2");
		ModelFile m2l = genGoldenLotusHalf(pvd, ctx.getName() + "_2_lower", lotus2, 8);
		ModelFile m2u = genGoldenLotusHalf(pvd, ctx.getName() + "_2_upper", lotus2, 0);

		VariantBlockStateBuilder builder = pvd.getVariantBuilder(ctx.get());
		// Every SIZE and PART pair gets a variant, including pairs grow never produces, such as
		// size 0 with UPPER. For sizes 0 and 1 the model ignores PART.
		for (int i = 0; i <= LARGE; i++) {
			for (GoldenLotusBlock.Part part : GoldenLotusBlock.Part.values()) {
				ModelFile model;
				if (i == 0) {
					model = m0;
				} else if (i == 1) {
					model = m1;
				} else {
					model = part == GoldenLotusBlock.Part.UPPER ? m2u : m2l;
				}
				builder.partialState().with(SIZE, i).with(PART, part)
						.modelForState().modelFile(model).addModel();
			}
		}
	}

	// cross model showing one half of the texture; v is the top row of that half
	private static ModelFile genGoldenLotusHalf(RegistrateBlockstateProvider pvd, String name, ResourceLocation cross, int v) {
		// Two crossed planes of full block height are turned 45 degrees with rescale. Each face
		// maps only rows v to v+8 of the texture, so each model stretches half the image over one
		// block. The lower model uses v=8, the bottom half of the image, and the upper uses v=0.
		return pvd.models().cross(name, cross).renderType("cutout")
				.element().from(0.8f, 0, 8).to(15.2f, 16, 8).shade(false)
				.rotation().origin(8, 8, 8).axis(Direction.Axis.Y).angle(45).rescale(true).end()
				.face(Direction.NORTH).uvs(0, v, 16, v + 8).texture("#cross").end()
				.face(Direction.SOUTH).uvs(0, v, 16, v + 8).texture("#cross").end()
				.end().element().from(8, 0, 0.8f).to(8, 16, 15.2f).shade(false)
				.rotation().origin(8, 8, 8).axis(Direction.Axis.Y).angle(45).rescale(true).end()
				.face(Direction.WEST).uvs(0, v, 16, v + 8).texture("#cross").end()
				.face(Direction.EAST).uvs(0, v, 16, v + 8).texture("#cross").end()
				.end();
	}

	public static void genGoldenLotusLoot(RegistrateBlockLootTables pvd, GoldenLotusBlock block) {
		LootHelper helper = new LootHelper(pvd);
		// The alternatives take the first entry whose condition passes. A LOWER half drops two of
		// the block and a SINGLE lotus drops one. An UPPER half matches neither, so a tall lotus
		// yields its two items once rather than once per block.
		pvd.m_247577_(block, LootTable.m_79147_()
				.m_79161_(pvd.m_247733_(block, LootPool.m_79043_()
						.m_79076_(AlternativesEntry.m_79395_(
								LootItem.m_79579_(block).m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(2)))
										.m_79080_(helper.enumState(block, PART, GoldenLotusBlock.Part.LOWER)),
								LootItem.m_79579_(block).m_79080_(helper.enumState(block, PART, GoldenLotusBlock.Part.SINGLE))
						))))
		);
	}
}
