/*
 * Implements a three-block-wide box as one block type, with the PART property marking each cell's
 * role. Only the middle cell gets a block entity, and the side cells find it through middlePos.
 * Placement first checks that both side cells can be replaced; setPlacedBy then writes the sides
 * from the middle's state and links the block entity. updateShape and canSurvive turn a cell into
 * air once its partner stops matching by block, part and facing. Item clicks and item entities
 * inside any cell become a coin count that is passed to the middle block entity's insert.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.donation;

import com.tterrag.registrate.providers.loot.RegistrateBlockLootTables;

import dev.valvalia.gensokyolegacy.compat.l2lib.LootHelper;
import dev.valvalia.l2modularblock.DelegateBlock;
import dev.valvalia.l2modularblock.mult.CreateBlockStateBlockMethod;
import dev.valvalia.l2modularblock.mult.DefaultStateBlockMethod;
import dev.valvalia.l2modularblock.mult.PlacementBlockMethod;
import dev.valvalia.l2modularblock.mult.PlayerDestoryBlockMethod;
import dev.valvalia.l2modularblock.mult.SetPlacedByBlockMethod;
import dev.valvalia.l2modularblock.mult.ShapeUpdateBlockMethod;
import dev.valvalia.l2modularblock.mult.SurviveBlockMethod;
import dev.valvalia.l2modularblock.mult.UseItemOnBlockMethod;
import dev.valvalia.l2modularblock.one.EntityInsideBlockMethod;
import dev.valvalia.l2modularblock.one.ShapeBlockMethod;

import java.util.Locale;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Three-block wide donation box. The middle part holds the {@link DonationBoxBlockEntity}; the left and
 * right parts forward clicks and thrown coins to it. Breaking any part removes the whole box.
 */
public class DonationBoxBlock implements CreateBlockStateBlockMethod, DefaultStateBlockMethod, PlacementBlockMethod,
		ShapeUpdateBlockMethod, SetPlacedByBlockMethod, SurviveBlockMethod, PlayerDestoryBlockMethod,
		UseItemOnBlockMethod, EntityInsideBlockMethod, ShapeBlockMethod {

	/**
	 * Lower than a full block, so a thrown coin falls into the box's block space, where
	 * entityInside takes it, instead of landing on a lid.
	 */
	private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 12, 16);

	/**
	 * Only MIDDLE cells get a block entity and drop loot; LEFT and RIGHT exist only to widen the
	 * box and forward to the middle.
	 */
	public static final EnumProperty<Part> PART = EnumProperty.m_61587_("part", Part.class);

	public enum Part implements StringRepresentable {
		LEFT, MIDDLE, RIGHT;

		@Override
		public String m_7912_() {
			// Serialized values are the lowercase constant names, e.g. LEFT is stored as left.
			return name().toLowerCase(Locale.ROOT);
		}
	}

	@Override
	public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
		return SHAPE;
	}

	@Override
	public void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(PART);
	}

	@Override
	public BlockState getDefaultState(BlockState state) {
		// A placed box starts as its middle cell, and setPlacedBy adds the two sides afterwards.
		return state.m_61124_(PART, Part.MIDDLE);
	}

	@Nullable
	@Override
	public BlockState getStateForPlacement(BlockState state, BlockPlaceContext ctx) {
		// Placement returns null, and so is refused, if either side cell, taken from the clicked
		// position and the state's facing, cannot be replaced in this placement context.
		for (var part : Part.values()) {
			if (part == Part.MIDDLE) continue;
			var at = sidePos(ctx.m_8083_(), state.m_61143_(HorizontalDirectionalBlock.f_54117_), part);
			if (!ctx.m_43725_().m_8055_(at).m_60629_(ctx)) return null;
		}
		return state;
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		// Only the middle fills in the sides. Each side state is this state with PART changed, so
		// it shares block and facing, which is what matches() later checks.
		if (state.m_61143_(PART) != Part.MIDDLE) return;
		for (var part : Part.values()) {
			if (part == Part.MIDDLE) continue;
			// 18: update clients, skip neighbour shape updates
			level.m_7731_(sidePos(pos, state.m_61143_(HorizontalDirectionalBlock.f_54117_), part),
					state.m_61124_(PART, part), 18);
		}
		// Links at once on the server; if no structure is found here, the block entity's tick
		// retries every 20 game ticks while its key is null.
		if (level instanceof ServerLevel sl && level.m_7702_(pos) instanceof DonationBoxBlockEntity be) {
			be.tryLink(sl);
		}
	}

	@Override
	public BlockState updateShape(Block self, BlockState current, BlockState old, Direction dir, BlockState nState,
			LevelAccessor level, BlockPos pos, BlockPos nPos) {
		// A middle cell reacts only to updates from its two side directions and becomes air if the
		// neighbour there is no longer the matching side. It ignores every other direction.
		var part = current.m_61143_(PART);
		if (part == Part.MIDDLE) {
			for (var side : Part.values()) {
				if (side == Part.MIDDLE) continue;
				var offDir = sideDir(current.m_61143_(HorizontalDirectionalBlock.f_54117_), side);
				if (offDir != dir) continue;
				return matches(nState, current, side) ? current : Blocks.f_50016_.m_49966_();
			}
			return current;
		}
		// A side cell only watches the direction pointing back at the middle, the opposite of its
		// own side direction, and collapses when the middle stops matching.
		if (sideDir(current.m_61143_(HorizontalDirectionalBlock.f_54117_), part) != dir.m_122424_()) return current;
		return matches(nState, current, Part.MIDDLE) ? current : Blocks.f_50016_.m_49966_();
	}

	@Override
	public boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
		// The middle always survives. A side survives only while a matching middle sits at
		// middlePos.
		if (state.m_61143_(PART) == Part.MIDDLE) return true;
		return matches(level.m_8055_(middlePos(pos, state)), state, Part.MIDDLE);
	}

	@Override
	public void playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
		// Does nothing on the client or when the m_7500_ check on the player is false. Otherwise
		// it clears the other cells without drops, so only the broken cell goes through normal
		// drop handling.
		if (level.f_46443_ || !player.m_7500_()) return;
		var mid = middlePos(pos, state);
		var midState = level.m_8055_(mid);
		if (matches(midState, state, Part.MIDDLE)) {
			for (var part : Part.values()) {
				// Positions come from the middle's own facing, and the cell being broken is
				// skipped.
				var target = part == Part.MIDDLE ? mid : sidePos(mid, midState.m_61143_(HorizontalDirectionalBlock.f_54117_), part);
				if (target.equals(pos)) continue;
				var s = level.m_8055_(target);
				if (matches(s, midState, part)) removeNoDrop(level, target, s);
			}
		}
	}

	@Override
	public boolean playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity be, ItemStack stack) {
		return false;
	}

	public static void genLoot(RegistrateBlockLootTables pvd, DelegateBlock block) {
		var map = new LootHelper(pvd);
		// The block item drops only when the broken state's PART is MIDDLE, so a box yields one
		// item however many of its cells are removed.
		var builder = LootPool.m_79043_().m_79076_(map.item(block.m_5456_())
				.m_79080_(map.enumState(block, PART, Part.MIDDLE)));
		pvd.m_247577_(block, LootTable.m_79147_().m_79161_(pvd.m_247733_(block, builder)));
	}

	@Override
	public InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player,
			InteractionHand hand, BlockHitResult hit) {
		// Works from any cell by redirecting to the middle's block entity. On the client it
		// reports SUCCESS only when the box is linked. On the server it consumes one item from the
		// held stack and inserts that item's value (1 or 8), not the whole stack.
		var mid = middlePos(pos, state);
		if (!(level.m_7702_(mid) instanceof DonationBoxBlockEntity be)) return InteractionResult.PASS;
		int coins = DonationBoxBlockEntity.coinsOf(stack);
		if (coins <= 0) return InteractionResult.PASS;
		if (level.f_46443_) return be.linked() ? InteractionResult.SUCCESS : InteractionResult.PASS;
		if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
		if (be.insert(sp, coins)) {
			stack.m_41774_(1);
			be.playInsert(coins);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
		// Counts only a live item entity on the server whose m_19749_ result is a ServerPlayer.
		// The whole stack's value is inserted, e.g. 3 coin stacks give 3 * 8 = 24, and the entity
		// is discarded only if insert accepts it.
		if (level.f_46443_) return;
		if (!(entity instanceof ItemEntity item) || item.m_213877_()) return;
		if (!(item.m_19749_() instanceof ServerPlayer player)) return;
		int coins = DonationBoxBlockEntity.coinsOf(item.m_32055_());
		if (coins <= 0) return;
		var mid = middlePos(pos, state);
		if (!(level.m_7702_(mid) instanceof DonationBoxBlockEntity be)) return;
		if (be.insert(player, coins * item.m_32055_().m_41613_())) item.m_146870_();
	}

	/**
	 * Undoes sidePos by stepping opposite the side direction; for MIDDLE the position is returned
	 * unchanged.
	 */
	public static BlockPos middlePos(BlockPos pos, BlockState state) {
		var part = state.m_61143_(PART);
		if (part == Part.MIDDLE) return pos;
		var facing = state.m_61143_(HorizontalDirectionalBlock.f_54117_);
		return pos.m_121945_(sideDir(facing, part).m_122424_());
	}

	public static BlockPos sidePos(BlockPos middle, Direction facing, Part part) {
		return middle.m_121945_(sideDir(facing, part));
	}

	private static Direction sideDir(Direction facing, Part part) {
		// Any part other than LEFT takes the second branch, MIDDLE included, which is why the
		// callers skip MIDDLE before calling this.
		return part == Part.LEFT ? facing.m_122428_() : facing.m_122427_();
	}

	private static boolean matches(BlockState state, BlockState ref, Part part) {
		// A cell matches when it is the same block as ref, has the expected part and shares ref's
		// facing.
		return state.m_60713_(ref.m_60734_()) && state.m_61143_(PART) == part
				&& state.m_61143_(HorizontalDirectionalBlock.f_54117_) == ref.m_61143_(HorizontalDirectionalBlock.f_54117_);
	}

	private static void removeNoDrop(Level level, BlockPos pos, BlockState state) {
		// Setting air directly, rather than destroying the block, is what keeps this path from
		// producing drops.
		level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 18);
		// 2001: block break particles and sound
		level.m_46796_(2001, pos, Block.m_49956_(state));
	}

}
