package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.content.attachment.area.ChunkPosRange;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.ContainerFoodHandler;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FoodAppeal;
import dev.valvalia.gensokyolegacy.content.block.deco.seat.ISeatableBlock;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Server-side flood fill from the anchor across party furniture, collecting food, seats and tables.
 */
public record PartyArea(BlockPos anchor, List<BlockPos> food, List<BlockPos> seats, List<BlockPos> tables, int appeal,
						int fulfillment) {

	/** Candidate (not necessarily connected) blocks poked per frontier block, forgiving gaps. */
	private static final int POKE_X = 4, POKE_Y = 1, POKE_Z = 4;

	private static final Direction[] FACES = Direction.values();

	private static final Direction[] TOUCHING = {Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST, Direction.UP};

	/** Safety cap on a single flood fill, not a distance limit. */
	private static final int MAX_VISITED = 65536;

	/**
	 * Breadth-first fill, since the ArrayDeque is polled in FIFO order. Only blocks tagged as seat
	 * or table spread the fill. Food is collected wherever the fill reaches, but never spreads it.
	 */
	public static PartyArea scan(ServerLevel level, BlockPos anchor, int radius) {
		RegistryAccess regs = level.m_9598_();
		var food = new ArrayList<BlockPos>();
		var seats = new ArrayList<BlockPos>();
		var tables = new ArrayList<BlockPos>();
		int appeal = 0, fulfillment = 0;

		// The squared radius is held as a long so within() compares squares without overflow.
		// Radius 8 gives 64.
		long max = (long) radius * radius;
		var visited = new HashSet<BlockPos>();
		var seen = new HashSet<ResourceLocation>();
		var frontier = new ArrayDeque<BlockPos>();
		frontier.add(anchor.m_7949_());

		// Positions rejected by range or load checks were already added to visited, so they also
		// count toward the cap.
		while (!frontier.isEmpty() && visited.size() < MAX_VISITED) {
			var pos = frontier.poll();
			// Duplicates from overlapping pokes are skipped here rather than on enqueue, so the
			// frontier can hold many copies.
			if (!visited.add(pos)) continue;
			if (!within(anchor, pos, max)) continue;
			// never flood through or into unloaded chunks, the area must not load them
			if (!level.m_46749_(pos)) continue;
			var state = level.m_8055_(pos);
			boolean member = false;
			// Any seat-tagged block spreads the fill, but only those passing isSeatState are
			// recorded as seats.
			if (state.m_204336_(GLTagGen.PARTY_SEAT)) {
				member = true;
				if (isSeatState(state)) seats.add(pos);
			}
			if (state.m_204336_(GLTagGen.PARTY_TABLE)) {
				tables.add(pos);
				member = true;
			}
			// Each member block enqueues 9 × 3 × 9 = 243 positions, itself included.
			if (member) poke(frontier, pos);
			if (PartyFoodValue.isFood(level, pos, state) && isLaidOut(level, pos, state)) {
				List<FoodAppeal> list = PartyFoodValue.appealPerFood(regs, level, pos, state);
				if (!list.isEmpty()) {
					food.add(pos);
					for (var food_appeal : list) {
						// aggregate per food id, each id appeals only once
						if (seen.add(food_appeal.id())) {
							appeal += food_appeal.appeal();
						}
					}
					// fullness adds per instance
					fulfillment += PartyFoodValue.totalHunger(level, pos, state);
				}
			}
		}
		return new PartyArea(anchor.m_7949_(), food, seats, tables, appeal, fulfillment);
	}

	/**
	 * Long arithmetic keeps the squared distance from overflowing.
	 */
	private static boolean within(BlockPos anchor, BlockPos pos, long max) {
		long dx = pos.m_123341_() - (long) anchor.m_123341_();
		long dy = pos.m_123342_() - (long) anchor.m_123342_();
		long dz = pos.m_123343_() - (long) anchor.m_123343_();
		return dx * dx + dy * dy + dz * dz <= max;
	}

	public static boolean isSeatState(BlockState state) {
		return state.m_204336_(GLTagGen.PARTY_SEAT) && ISeatableBlock.isSeatPos(state);
	}

	private static void poke(Deque<BlockPos> frontier, BlockPos pos) {
		for (int dx = -POKE_X; dx <= POKE_X; dx++)
			for (int dy = -POKE_Y; dy <= POKE_Y; dy++)
				for (int dz = -POKE_Z; dz <= POKE_Z; dz++)
					frontier.add(new BlockPos(pos.m_123341_() + dx, pos.m_123342_() + dy, pos.m_123343_() + dz));
	}

	/** True when a party table or seat touches this block: one beneath it or one in the faces around. */
	public static boolean touchingFurniture(Level level, BlockPos pos) {
		// Does not check whether neighbouring chunks are loaded.
		var below = level.m_8055_(pos.m_7495_());
		if (below.m_204336_(GLTagGen.PARTY_TABLE) || below.m_204336_(GLTagGen.PARTY_SEAT))
			return true;
		for (var face : TOUCHING) {
			var state = level.m_8055_(pos.m_121945_(face));
			if (state.m_204336_(GLTagGen.PARTY_TABLE) || state.m_204336_(GLTagGen.PARTY_SEAT))
				return true;
		}
		return false;
	}

	/** Container foods decide for themselves; other food must touch party furniture. */
	public static boolean isLaidOut(Level level, BlockPos pos, BlockState state) {
		ContainerFoodHandler container = PartyFoodHandler.containerOf(state.m_60734_());
		return container != null ? container.isPutOut(level, pos, state) : touchingFurniture(level, pos);
	}

	/**
	 * First block with a collision shape strictly below `pos` within `maxDrop`.
	 * null when the column is not loaded or no support is within range; never loads chunks.
	 */
	@Nullable
	public static BlockPos supportOf(Level level, BlockPos pos, int maxDrop) {
		// A maxDrop of zero or less returns null at once.
		for (int d = 1; d <= maxDrop; d++) {
			BlockPos below = pos.m_6625_(d);
			if (!level.m_46749_(below)) return null;
			var state = level.m_8055_(below);
			if (!state.m_60812_(level, below).m_83281_())
				return below.m_7949_();
		}
		return null;
	}

	@Nullable
	public static BlockPos center(List<BlockPos> stand) {
		if (stand.isEmpty()) return null;
		long x = 0, y = 0, z = 0;
		for (var p : stand) {
			x += p.m_123341_();
			y += p.m_123342_();
			z += p.m_123343_();
		}
		int n = stand.size();
		return new BlockPos((int) Math.floorDiv(x, n), (int) Math.floorDiv(y, n), (int) Math.floorDiv(z, n));
	}

	@Nullable
	public static ChunkPosRange touchedChunks(List<BlockPos> food) {
		if (food.isEmpty()) return null;
		int minX = Integer.MAX_VALUE, minY = Integer.MAX_VALUE, minZ = Integer.MAX_VALUE;
		int maxX = Integer.MIN_VALUE, maxY = Integer.MIN_VALUE, maxZ = Integer.MIN_VALUE;
		for (var p : food) {
			minX = Math.min(minX, p.m_123341_());
			maxX = Math.max(maxX, p.m_123341_());
			minY = Math.min(minY, p.m_123342_());
			maxY = Math.max(maxY, p.m_123342_());
			minZ = Math.min(minZ, p.m_123343_());
			maxZ = Math.max(maxZ, p.m_123343_());
		}
		return ChunkPosRange.ofBlocks(new BlockPos(minX, minY, minZ), new BlockPos(maxX, maxY, maxZ));
	}

}
