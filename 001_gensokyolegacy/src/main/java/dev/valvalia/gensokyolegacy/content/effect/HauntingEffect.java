/*
 * Retaliation effect that answers hits on its bearer with two rings of butterfly bullets, owned by
 * whoever inflicted the effect. inflict records the owner's UUID and applies the effect for 3600
 * ticks. The shared base allows at most one burst per 25-tick window. spawnDanmaku uses the line
 * from the owner's mid-height to the victim's mid-height as an axis and builds two orientations
 * turned by +90 and -90 degrees with TILT. spawnCircle then places three bullets per ring around
 * the victim's center, each moved by a PolarMover.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.danmakuapi.content.entity.DanmakuHelper;
import dev.valvalia.danmakuapi.content.spell.mover.PolarMover;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.fastprojectileapi.collision.EntityStorageHelper;
import dev.valvalia.gensokyolegacy.content.entity.misc.ButterflyDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class HauntingEffect extends DanmakuRetaliateEffect {

	private static final int COOLDOWN = 25;
	private static final int DURATION = 3600;

	/**
	 * One revolution takes ROUNDTRIP ticks; each ring holds PER_CIRCLE bullets at RADIUS, and TILT
	 * is the second angle passed to rotateDegrees.
	 */
	private static final int ROUNDTRIP = 20;
	private static final int PER_CIRCLE = 3;
	private static final double RADIUS = 1, TILT = 70;

	public HauntingEffect() {
		super(MobEffectCategory.HARMFUL, 0xffaa55ff, "gensokyolegacy:haunting", COOLDOWN);
	}

	public static void inflict(LivingEntity target, LivingEntity owner) {
		apply(GLEffects.HAUNTING, target, owner.m_20148_(), DURATION);
	}

	@Override
	protected void spawnDanmaku(ServerLevel level, LivingEntity owner, LivingEntity victim) {
		var victimPos = victim.m_20182_().m_82520_(0, victim.m_20206_() / 2f, 0);
		var ownerPos = owner.m_20182_().m_82520_(0, owner.m_20206_() / 2f, 0);
		var delta = victimPos.m_82546_(ownerPos);
		// A near-zero delta (m_82556_ below 1e-6) cannot give a direction, so a fixed x axis is
		// used instead.
		var axis = delta.m_82556_() < 1e-6 ? new Vec3(1, 0, 0) : delta.m_82541_();
		var base = DanmakuHelper.getOrientation(axis);
		// two tilted circles spinning in opposite directions
		var cc = DanmakuHelper.getOrientation(axis, base.rotateDegrees(90, TILT));
		var ac = DanmakuHelper.getOrientation(axis, base.rotateDegrees(-90, TILT));
		spawnCircle(level, owner, victimPos, cc, 1);
		spawnCircle(level, owner, victimPos, ac, -1);
	}

	private static void spawnCircle(ServerLevel level, LivingEntity owner, Vec3 center, DanmakuHelper.Orientation orientation, int spin) {
		// E.g. spin 1 gives omega = 2π/20 ≈ 0.314 per tick; spin -1 gives the same value negated,
		// so that ring turns the other way.
		double omega = spin * 2 * Math.PI / ROUNDTRIP;
		var normal = orientation.normal();
		var item = (spin > 0 ? GLItems.PINK_BUTTERFLY : GLItems.BLUE_BUTTERFLY).asStack();
		for (int i = 0; i < PER_CIRCLE; i++) {
			// Bullets are spread evenly, at 0, 120 and 240 degrees for three per circle.
			var baseVec = orientation.rotateDegrees(i * 360d / PER_CIRCLE);
			var egress = center.m_82549_(baseVec.m_82490_(RADIUS));
			var ingress = baseVec.m_82490_(-RADIUS);
			// The speed is scaled by |omega| × RADIUS, about 0.314, and its sign comes from spin,
			// so the two rings start in opposite directions.
			var speed = ingress.m_82537_(normal).m_82541_().m_82490_(Math.abs(omega) * RADIUS * spin);
			var entity = new ButterflyDanmakuBulletEntity(GLEntities.BUTTERFLY_DANMAKU.get(), owner, level);
			entity.setItem(item);
			entity.setup(DanmakuItems.Bullet.BUTTERFLY.damage(), 20, true, true, speed);
			// Every bullet starts at center; its path comes from the mover, which is built from
			// egress, the inward vector ingress and the ring normal.
			entity.m_146884_(center);
			entity.mover = PolarMover.ofPlane(egress, ingress, normal).radial(RADIUS, 0, 0).angular(0, omega, 0);
			// Bullets are added through EntityStorageHelper.fastAdd, not through the level call
			// that SparklingEffect uses.
			EntityStorageHelper.fastAdd(level, entity);
		}
	}

}
