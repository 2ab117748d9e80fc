/*
 * A low, sticky bush slows entities standing in it and can be flagged TRANSIENT so that it
 * vanishes. Only transient states take random ticks, and that tick replaces the block with air, so
 * a transient patch disappears after a single tick instead of growing. It can only sit on a sturdy
 * top face, and its loot table drops the block only for a matching tool.
 */
package dev.valvalia.gensokyolegacy.content.block.nature;

import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.advancements.critereon.EnchantmentPredicate;
import net.minecraft.advancements.critereon.ItemPredicate;
import net.minecraft.advancements.critereon.MinMaxBounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.AnyOfCondition;
import net.minecraft.world.level.storage.loot.predicates.MatchTool;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class HyphaeBlock extends BushBlock {

	/**
	 * The outline is 10 of 16 pixels tall and covers the full width.
	 */
	public static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 10, 16);
	public static final BooleanProperty TRANSIENT = BooleanProperty.m_61465_("transient");

	public HyphaeBlock(BlockBehaviour.Properties properties) {
		super(properties);
		m_49959_(f_49792_.m_61090_().m_61124_(TRANSIENT, false));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(TRANSIENT);
	}

	/**
	 * This is the soil rule used by the bush survival check: any block whose top face is sturdy is
	 * accepted.
	 */
	protected boolean m_6266_(BlockState state, BlockGetter level, BlockPos pos) {
		return state.m_60783_(level, pos, Direction.UP);
	}

	@Override
	public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return SHAPE;
	}

	@Override
	public void m_7892_(BlockState state, Level level, BlockPos pos, Entity entity) {
		// The stronger slowdown hits non-living entities and living ones already carrying
		// HYPHAE_INFECTION. An uninfected living entity gets the milder multiplier, half
		// horizontal speed and a quarter vertical.
		Vec3 motionMultiplier = new Vec3(0.25, 0.05, 0.25);
		if (entity instanceof LivingEntity le && !le.m_21023_(GLEffects.HYPHAE_INFECTION.get())) {
			motionMultiplier = new Vec3(0.5, 0.25, 0.5);
		}
		entity.m_7601_(state, motionMultiplier);
	}

	@Override
	public boolean m_6724_(BlockState state) {
		// Only transient states are picked for random ticks, so the removal below never touches
		// permanent hyphae.
		return state.m_61143_(TRANSIENT);
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		if (state.m_61143_(TRANSIENT)) {
			level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
		}
	}

	// ---- Datagen ----

	public static void loot(RegistrateBlockLootTables tb, Block block) {
		// Either condition is enough: the tool is the listed item, or it carries the listed
		// enchantment at level 1 or more.
		AnyOfCondition.Builder shearsOrSilk = MatchTool.m_81997_(
						ItemPredicate.Builder.m_45068_()
								.m_151445_(new ItemLike[]{Items.f_42574_}))
				.m_285888_(MatchTool.m_81997_(ItemPredicate.Builder.m_45068_()
						.m_45071_(new EnchantmentPredicate(Enchantments.f_44985_,
								MinMaxBounds.Ints.m_55386_(1)))));
		// The pool makes one roll of the block itself, gated on the tool condition. Any other
		// tool, or an empty hand, drops nothing.
		tb.m_247577_(block, LootTable.m_79147_()
				.m_79161_(LootPool.m_79043_()
						.m_165133_(ConstantValue.m_165692_(1))
						.m_79080_(shearsOrSilk)
						.m_79076_(LootItem.m_79579_(block))
				)
		);
	}
}
