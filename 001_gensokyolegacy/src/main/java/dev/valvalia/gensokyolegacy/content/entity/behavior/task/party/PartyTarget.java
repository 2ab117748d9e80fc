package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/**
 * Where a guest means to go, and how close counts as there.
 * <p>
 * `interact` is the block the guest deals with (a seat or a dish); `walkTo` is the ground to stand on
 * beside it, or null when the interact block stands for both. Each has its own reach.
 */
public record PartyTarget(@Nullable BlockPos interact, @Nullable BlockPos walkTo, double interactReach,
                          double walkReach) {
	/**
	 * How near the walk goal counts as on it.
	 */
	public static final double WALK_REACH = 1;

	public static PartyTarget forSeat(BlockPos seat, @Nullable BlockPos ground) {
		return new PartyTarget(seat, ground, 2, WALK_REACH);
	}

	public static PartyTarget forDish(BlockPos dish, @Nullable BlockPos ground, boolean seated) {
		// A seated guest reaches 3 blocks instead of 2.
		return new PartyTarget(dish, ground, seated ? 3 : 2, WALK_REACH);
	}

	/**
	 * Whether the guest is at the walk goal if there is one, otherwise in reach.
	 */
	public boolean arrived(PartyContext ctx) {
		return walkTo == null ? inReach(ctx) : within(ctx, walkTo, walkReach);
	}

	public boolean inReach(PartyContext ctx) {
		return within(ctx, interact, interactReach);
	}

	private static boolean within(PartyContext ctx, @Nullable BlockPos pos, double blocks) {
		// A null position never counts as within reach.
		if (pos == null)
			return false;
		// Measured as squared distance to the block's box, so reach 2 counts from the faces, not
		// from the center.
		return new AABB(pos).m_272282_(ctx.entity().m_20182_()) <= blocks * blocks;
	}

	@Nullable
	public BlockPos interact() {
		return interact;
	}

	@Nullable
	public BlockPos walkTo() {
		return walkTo;
	}
}
