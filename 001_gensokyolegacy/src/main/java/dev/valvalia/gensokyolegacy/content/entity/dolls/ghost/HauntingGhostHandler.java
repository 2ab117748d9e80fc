/*
 * Drives a ghost that chases a target and spends its power on a butterfly bullet skill, leaving
 * once power runs out. Each tick first checks power, then counts down the invisibility, cooldown
 * and stationary-lock timers held in the ghost's HauntingGhostModule, and then either flies toward
 * the target or fires when close enough. An attack pays the configured cost, spawns two
 * opposite-turning sets of three bullet rings, then locks the ghost in place and hides it. The
 * cooldown starts only when the lock ends. hunt resets all three timers before it takes a new
 * target.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.spell.mover.PolarMover;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.fastprojectileapi.collision.EntityStorageHelper;
import dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

/**
 * The haunting ghost's half. Spends the power pool on butterfly attacks unless the pool has already
 * run dry, in which case it leaves.
 */
final class HauntingGhostHandler implements GhostVariantHandler {

	private static final int ATTACK_LOCK = 40; // ticks the ghost stands still after an attack
	private static final int ATTACK_INVISIBLE = 40; // ticks the ghost stays invisible after an attack
	/**
	 * Set when the lock ends, so while the target stays in range attacks come about 60 ticks
	 * apart: 40 ticks of lock, then 20 ticks of cooldown.
	 */
	private static final int ATTACK_COOLDOWN = 20;
	/**
	 * In blocks; tick compares it squared, so 3 becomes 9.
	 */
	private static final double ATTACK_RANGE = 3;

	@Override
	public Component getDisplayName() {
		return GLLang.Ghost.HAUNTING.get();
	}

	@Override
	public boolean wild() {
		return false;
	}

	@Override
	public boolean summonable() {
		return false;
	}

	@Override
	public boolean releasable() {
		return false;
	}

	@Override
	public boolean leavesWhenWeak() {
		return false;
	}

	@Override
	public boolean followsOwner(GhostEntity ghost) {
		// Once it has someone to harass it no longer trails its owner.
		var target = ghost.getTarget();
		// Same lost-target test as in tick, so the ghost goes back to its owner on the tick it
		// drops a target.
		return target == null || !target.isAlive() || target.level() != ghost.level();
	}

	@Override
	public boolean isStationary(GhostEntity ghost) {
		return state(ghost).lockTicks > 0;
	}

	@Override
	public boolean phasesThroughBlocks(GhostEntity ghost) {
		return true;
	}

	@Override
	public boolean fliesDirectly(GhostEntity ghost) {
		return true;
	}

	@Override
	public void hunt(GhostEntity ghost, LivingEntity target) {
		var state = state(ghost);
		// Clearing the timers lets the new target be attacked on the first tick it is in range.
		state.lockTicks = 0;
		state.invisibleTicks = 0;
		state.attackCooldown = 0;
		ghost.setInvisible(false);
		ghost.setTarget(target);
		ghost.getNavigation().stop();
		ghost.stopMove();
	}

	@Override
	public void tick(GhostEntity ghost) {
		var state = state(ghost);

		// Without power the ghost cannot attack anyone, so it gives up on the fight and leaves.
		if (ghost.getPower() <= 0) {
			ghost.vanish();
			return;
		}

		// Counts down only while positive, and makes the ghost visible again on exactly the tick
		// the count reaches zero.
		if (state.invisibleTicks > 0 && --state.invisibleTicks == 0) {
			ghost.setInvisible(false);
		}
		if (state.attackCooldown > 0) {
			state.attackCooldown--;
		}
		// Standing still after using the skill; the cooldown starts once the lock ends.
		if (state.lockTicks > 0) {
			if (--state.lockTicks == 0) {
				// Trace: the attack sets the lock to 40, and the 40th tick after it sets the
				// cooldown to 20. The next 20 ticks bring the cooldown back to 0.
				state.attackCooldown = ATTACK_COOLDOWN;
			}
			ghost.stopMove();
			var target = ghost.getTarget();
			if (target != null) {
				ghost.getLookControl().setLookAt(target, 30, 30);
			}
			// Returning here skips target checks and movement for the whole lock.
			return;
		}

		var target = ghost.getTarget();
		// A dead target, or one in another level, is dropped, and the ghost holds still.
		if (target == null || !target.isAlive() || target.level() != ghost.level()) {
			ghost.setTarget(null);
			ghost.stopMove();
			return;
		}
		ghost.getLookControl().setLookAt(target, 30, 30);
		if (ghost.distanceToSqr(target) <= ATTACK_RANGE * ATTACK_RANGE) {
			ghost.stopMove();
			if (state.attackCooldown <= 0) {
				attack(ghost, target);
			}
		} else {
			var eye = target.getEyePosition();
			// Flies toward the target's eyes rather than its feet.
			ghost.getMoveControl().setWantedPosition(eye.x, eye.y, eye.z, 1.0);
		}
	}

	private void attack(GhostEntity ghost, LivingEntity target) {
		// Read from the server config on each attack, so a config change applies to the next
		// skill.
		int cost = GLModConfig.SERVER.hauntingSkillCost.get();
		if (ghost.getPower() < cost) {
			// With too little power the ghost leaves without firing and without paying.
			ghost.vanish();
			return;
		}
		ghost.addPower(-cost);
		spawnButterflies(ghost, target);
		var state = state(ghost);
		state.lockTicks = ATTACK_LOCK;
		state.invisibleTicks = ATTACK_INVISIBLE;
		ghost.setInvisible(true);
		// Tell watching clients that the skill was used.
		ghost.level().broadcastEntityEvent(ghost, (byte) 69);
		// When power equals the cost, it drops to exactly 0 here and the ghost leaves at once, not
		// on the next tick.
		if (ghost.getPower() <= 0) {
			ghost.vanish();
		}
	}

	private void spawnButterflies(GhostEntity ghost, LivingEntity target) {
		var level = (ServerLevel) ghost.level();
		var origin = ghost.position().add(0, ghost.getBbHeight() / 2f, 0);
		var aim = target.getBoundingBox().getCenter().subtract(origin);
		// If the target's centre sits on the origin, normalizing would divide by zero, so +x is
		// used instead.
		var dir = aim.lengthSqr() < 1.0e-6 ? new Vec3(1, 0, 0) : aim.normalize();

		var frame = DanmakuHelper.getOrientation(dir);
		// Two planes through the aim direction, built from the frame turned by +90 and -90
		// degrees.
		var vertical = frame.rotateDegrees(90, 70);
		var horizontal = frame.rotateDegrees(-90, 70);
		var verticalPlane = DanmakuHelper.getOrientation(dir, vertical);
		var horizontalPlane = DanmakuHelper.getOrientation(dir, horizontal);

		// Radii 1.0, 1.5 and 2.0 with 6, 8 and 10 bullets, each in both planes, give 48 bullets
		// per attack.
		int rings = 3;
		float innerRadius = 1.0f;
		float ringIncrease = 0.5f;
		for (int i = 0; i < rings; i++) {
			double radius = innerRadius + ringIncrease * i;
			int n = 6 + i * 2;
			spawn(level, ghost, origin, verticalPlane, radius, n, 1);
			spawn(level, ghost, origin, horizontalPlane, radius, n, -1);
		}
	}

	private void spawn(ServerLevel level, GhostEntity ghost, Vec3 origin, DanmakuHelper.Orientation plane, double radius, int n, int alt) {
		// Used both as the angular speed of the mover and to scale the starting speed, which keeps
		// the two consistent.
		double w = Math.PI / 20;
		Vec3 normal = plane.normal();

		// alt = 1 picks pink, and alt = -1 picks blue and the opposite turning direction.
		var item = (alt > 0 ? GLItems.PINK_BUTTERFLY : GLItems.BLUE_BUTTERFLY).asStack();
		for (int i = 0; i < n; i++) {
			// Even spacing: for n = 6 the angles are 0, 60, … 300 degrees.
			Vec3 out = plane.rotateDegrees(360.0 * i / n);
			Vec3 center = origin.add(out.scale(radius));
			Vec3 back = out.scale(-1);
			// back × normal is tangent to the ring. Its length w·radius matches the linear speed
			// of turning at w on that radius (v = ωr), and the sign of alt flips it.
			Vec3 dir = back.cross(normal).normalize().scale(w * radius * alt);
			ItemBulletEntity danmaku = new ButterflyDanmakuBulletEntity((EntityType) GLEntities.BUTTERFLY_DANMAKU.get(), ghost, level);
			danmaku.setItem(item);
			danmaku.setup(DanmakuItems.Bullet.BUTTERFLY.damage(), 40, true, true, dir);
			danmaku.setPos(origin);
			// Circles around the ring center in the given plane, direction set by alt.
			danmaku.mover = PolarMover.ofPlane(center, back, normal).radial(radius, 0, 0).angular(0, w * alt, 0);
			EntityStorageHelper.fastAdd(level, danmaku);
		}
	}

	private static HauntingGhostModule state(GhostEntity ghost) {
		return ghost.getModule(HauntingGhostModule.class);
	}

}
