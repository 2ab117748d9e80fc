package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.FireworkRocketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.AABB;

/**
 * Launches a firework on a ring around the party anchor.
 */
public class PartyFirework {

	/**
	 * Launch spots lie 12 to 18 blocks out, and no living entity may be within 5 blocks of the
	 * flight column.
	 */
	private static final int RING_MIN = 12;
	private static final int RING_MAX = 18;
	private static final int BLAST = 5;

	/**
	 * Height above the launch spot that must be clear of living entities.
	 */
	private static final int RISE = 8;
	private static final int TRIES = 6;

	/**
	 * Put a shot up at a random spot {@code RING_MIN} to {@code RING_MAX}
	 * blocks from the anchor. Tries up to {@code TRIES} spots and uses the
	 * first clear one; if none is clear, nothing is launched.
	 */
	public static void launch(ServerLevel level, BlockPos anchor) {
		var random = level.m_213780_();
		for (var attempt = 0; attempt < TRIES; attempt++) {
			var spot = ring(anchor, random);
			if (!clear(level, spot)) {
				continue;
			}
			var rocket = rocket(random);
			level.m_7967_(
					new FireworkRocketEntity(level, spot.m_123341_() + 0.5, spot.m_123342_(), spot.m_123343_() + 0.5, rocket));
			// At most one rocket per call.
			return;
		}
	}

	private static BlockPos ring(BlockPos anchor, RandomSource random) {
		var angle = random.m_188500_() * Math.PI * 2;
		// The bound is RING_MAX - RING_MIN + 1 = 7, so the distance is 12 to 18 inclusive.
		var dist = RING_MIN + random.m_188503_(RING_MAX - RING_MIN + 1);
		// The offsets are rounded, so the real distance is only close to dist. For example, dist
		// 12 at 45 degrees gives dx = dz = 8.
		var dx = (int) Math.round(Math.cos(angle) * dist);
		var dz = (int) Math.round(Math.sin(angle) * dist);
		// The spot is at the anchor's height, with no ground check.
		return anchor.m_7918_(dx, 0, dz);
	}

	/**
	 * The launch spot has no collision, and no living entity is within the
	 * blast radius of the column the rocket rises through.
	 */
	private static boolean clear(ServerLevel level, BlockPos pos) {
		// The launch block itself must have an empty collision shape.
		if (!level.m_8055_(pos).m_60812_(level, pos).m_83281_()) {
			return false;
		}
		// The column runs from one block below the spot to RISE above it at the block center, then
		// widens by BLAST on every side.
		var box = new AABB(
				pos.m_123341_() + 0.5, pos.m_123342_() - 1, pos.m_123343_() + 0.5,
				pos.m_123341_() + 0.5, pos.m_123342_() + RISE, pos.m_123343_() + 0.5).m_82400_(BLAST);
		return level.m_45976_(LivingEntity.class, box).isEmpty();
	}

	private static ItemStack rocket(RandomSource random) {
		var effect = new CompoundTag();
		// An even chance of a large ball or a star.
		effect.m_128344_("Type", (byte) (random.m_188499_()
				? FireworkRocketItem.Shape.LARGE_BALL
				: FireworkRocketItem.Shape.STAR).m_41236_());
		// Two random dye colors, which may be the same.
		effect.m_128385_("Colors", new int[]{color(random), color(random)});
		// A trail on one shot in four.
		effect.m_128379_("Trail", random.m_188503_(4) == 0);
		effect.m_128379_("Flicker", random.m_188499_());
		var effects = new ListTag();
		effects.add(effect);
		var fireworks = new CompoundTag();
		// Flight 0 is the shortest rise a rocket can have.
		fireworks.m_128344_("Flight", (byte) 0);
		fireworks.m_128365_("Explosions", effects);
		var rocket = new ItemStack(Items.f_42688_);
		rocket.m_41784_().m_128365_("Fireworks", fireworks);
		return rocket;
	}

	private static int color(RandomSource random) {
		var dyes = DyeColor.values();
		return dyes[random.m_188503_(dyes.length)].m_41070_();
	}

	private PartyFirework() {
	}
}
