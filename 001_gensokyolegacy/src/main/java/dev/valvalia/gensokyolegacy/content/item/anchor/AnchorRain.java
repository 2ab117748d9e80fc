package dev.valvalia.gensokyolegacy.content.item.anchor;

import dev.valvalia.danmakuapi.content.spell.item.SpellContainer;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Anchor rain. Each cast picks target points: living entities near the caster that are either hunting the caster or are enemies
 * that can see them, topped up with random points in range. An anchor falls from the sky above each point.
 */
public final class AnchorRain {

	/**
	 * RANGE bounds the entity search box, the squared-distance filter and the random fill radius,
	 * so every target point lies within 32 blocks horizontally of the caster.
	 */
	private static final double RANGE = 32.0;
	/**
	 * Compared as a squared distance (9.0) between block positions. A point closer than 3 blocks
	 * to an accepted one is dropped, and so is a second threat on the same block.
	 */
	private static final double MIN_GAP = 3.0;
	/**
	 * Caps only the threat pass. The fill pass stops at MIN_ANCHORS, so one cast yields at most 32
	 * points.
	 */
	private static final int MAX_ANCHORS = 32;
	private static final int MIN_ANCHORS = 10;
	/**
	 * Drop height is drawn from DROP_MIN to DROP_MAX inclusive, 24 to 32 blocks above the target.
	 */
	private static final int DROP_MIN = 24;
	private static final int DROP_MAX = 32;
	private static final int FILL_TRIES = 128;
	private static final double FALL_SPEED = 1.5;
	private static final int LIFE = 200;

	/**
	 * Visual-only charge-up effect.
	 */
	private static final int CHARGE_PARTICLES = 20;
	private static final double CHARGE_OUTER = 8.0;
	private static final double CHARGE_INNER = 2.0;
	private static final double CHARGE_SPEED = 0.8;
	private static final float CHARGE_TURN = 1.5707964F;

	private AnchorRain() {
	}

	/**
	 * Spawns one anchor per selected point. With no threats nearby this still drops up to
	 * MIN_ANCHORS random anchors.
	 */
	public static void rain(ServerPlayer sp) {
		for (var target : select(sp))
			drop(sp, target);
	}

	/**
	 * Client-side charge-up: particles spawned on a ring around the player, moving inward with a sideways turn.
	 */
	public static void chargeParticles(Player player) {
		// Each particle starts 6 blocks from a center lifted 1 to 3 blocks above the player's
		// position. It heads toward a point 0.5 blocks out, turned a quarter turn from its start,
		// which makes the particles swirl inward.
		Level level = player.m_9236_();
		RandomSource rand = level.m_213780_();
		for (int i = 0; i < CHARGE_PARTICLES; i++) {
			Vec3 center = player.m_20182_().m_82520_(0, 1.0 + CHARGE_INNER * rand.m_188500_(), 0);
			float angle = rand.m_188501_() * 6.2831855F;
			Vec3 dir = new Vec3(1, 0, 0).m_82524_(angle);
			Vec3 from = center.m_82549_(dir.m_82490_(6.0));
			Vec3 to = center.m_82549_(dir.m_82524_(CHARGE_TURN).m_82490_(CHARGE_INNER * 0.25));
			// Normalizing before scaling gives every particle the same speed of 0.7, whatever its
			// start point.
			Vec3 vel = to.m_82546_(from).m_82541_().m_82490_(0.7);
			level.m_7107_(ParticleTypes.f_123769_, from.f_82479_, from.f_82480_, from.f_82481_, vel.f_82479_, vel.f_82480_, vel.f_82481_);
		}
	}

	/**
	 * Target points: the positions of threatening entities kept at least MIN_GAP apart, plus random points anywhere in range
	 * until there are at least MIN_ANCHORS.
	 */
	private static List<BlockPos> select(ServerPlayer sp) {
		ServerLevel level = sp.m_284548_();
		List<BlockPos> candidates = new ArrayList<>();
		for (var le : level.m_45976_(LivingEntity.class, sp.m_20191_().m_82400_(RANGE))) {
			// The search box reaches past RANGE at its corners, so this distance check trims the
			// hit to a sphere. It also skips the caster and entities that fail the first check.
			if (!le.m_6084_() || le == sp || le.m_20280_(sp) > RANGE * RANGE)
				continue;
			// Either test is enough: any Mob whose target is the caster counts, and an Enemy
			// counts when the second check against the caster passes.
			boolean hunting = le instanceof Mob mob && mob.m_5448_() == sp;
			boolean seen = le instanceof Enemy && le.m_142582_(sp);
			if (!hunting && !seen)
				continue;
			candidates.add(le.m_20183_());
		}
		// shuffle so which threats win the cap is unbiased
		RandomSource rand = level.m_213780_();
		// Fisher–Yates: j is drawn from 0..i inclusive, so every order is equally likely.
		for (int i = candidates.size() - 1; i > 0; i--) {
			int j = rand.m_188503_(i + 1);
			var tmp = candidates.get(i);
			candidates.set(i, candidates.get(j));
			candidates.set(j, tmp);
		}
		List<BlockPos> points = new ArrayList<>();
		// first pass: one point per threat, up to MAX_ANCHORS, keeping points MIN_GAP apart
		for (var pos : candidates) {
			// The cap is checked before adding, so the list never exceeds MAX_ANCHORS.
			if (points.size() >= MAX_ANCHORS)
				break;
			if (tooClose(points, pos))
				continue;
			points.add(pos);
		}
		// second pass: fill with random points until there are MIN_ANCHORS
		for (int i = 0; i < FILL_TRIES && points.size() < MIN_ANCHORS; i++) {
			BlockPos pos = randomPoint(sp, rand);
			if (!tooClose(points, pos)) {
				points.add(pos);
			}
		}
		return points;
	}

	private static boolean tooClose(List<BlockPos> points, BlockPos pos) {
		for (var other : points) {
			// compare squared distances
			if (other.m_123331_(pos) < MIN_GAP * MIN_GAP)
				return true;
		}
		return false;
	}

	/**
	 * Uniform random point within RANGE of the caster.
	 */
	private static BlockPos randomPoint(ServerPlayer sp, RandomSource rand) {
		double angle = rand.m_188500_() * Math.PI * 2;
		// The square root keeps the points uniform over the disc's area rather than bunched at the
		// center. For example, a draw of 0.25 gives 16 blocks, and a quarter of the area lies
		// within half the radius.
		double dist = RANGE * Math.sqrt(rand.m_188500_());
		// Flooring rounds negative coordinates down, keeping each block position consistent on
		// both sides of zero.
		int x = Mth.m_14107_(sp.m_20185_() + Math.cos(angle) * dist);
		int z = Mth.m_14107_(sp.m_20189_() + Math.sin(angle) * dist);
		// The y value comes from the caster, not from the terrain at the point, so drop heights
		// are measured from the caster's level.
		return new BlockPos(x, sp.m_146904_(), z);
	}

	private static void drop(ServerPlayer sp, BlockPos target) {
		ServerLevel level = sp.m_284548_();
		int height = DROP_MIN + level.m_213780_().m_188503_(DROP_MAX - DROP_MIN + 1);
		BlockPos spawn = target.m_6630_(height);
		// if a solid block is in the drop column above the spot, start the fall from the block just below it
		for (int dy = 1; dy <= height; dy++) {
			BlockPos pos = target.m_6630_(dy);
			// Scanning stops at the first position that fails this check, and the spawn stays at
			// the full drop height.
			if (!level.m_46749_(pos))
				break;
			if (level.m_8055_(pos).m_280555_()) {
				// Starting one block below the obstruction avoids spawning inside it. If the block
				// at dy=1 is solid, the anchor starts at the target itself.
				spawn = pos.m_7495_();
				break;
			}
		}
		// Spawns at the block's center.
		Vec3 at = Vec3.m_82512_(spawn);
		var proj = new AnchorBulletEntity(GLEntities.ANCHOR_BULLET.get(), sp, level);
		proj.setItem(new ItemStack(GLItems.MINAMITSU_ANCHOR.get()));
		proj.configure(at);
		proj.setup(0, LIFE, false, false, new Vec3(0, -FALL_SPEED, 0));
		proj.m_20219_(at);
		level.m_7967_(proj);
		SpellContainer.track(sp, proj);
	}
}
