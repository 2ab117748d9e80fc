/*
 * Per-youkai combat logic run on each server tick. tick first drops a target that fails m_6084_ or
 * shouldHurt, and if no target is left it picks the nearest hostile within range. It then counts
 * up the spell circle when the youkai has a spell card, or fires a red bullet every 20 ticks when
 * it has none. The circle count lives in the youkai's synced data, so getSpellCircle and
 * getCircleSize give clients the same answer.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.DyeColor;

import org.jetbrains.annotations.Nullable;

/**
 * A youkai's fight: picking a target, shooting at it, and the spell circle shown while a spell card
 * is cast. Runs on the server each tick; the circle time is synced so clients draw the same circle.
 */
public class YoukaiCombatManager {

	/**
	 * Hostiles and attackers are searched this far away.
	 */
	private static final double TARGET_RANGE = 16;
	/**
	 * Without a spell card, one bullet is shot every this many ticks.
	 */
	private static final int SHOOT_INTERVAL = 20;
	private static final float BULLET_DAMAGE = 4, BULLET_SPEED = 1;
	private static final int BULLET_LIFE = 40;
	/**
	 * Ticks the spell circle takes to grow to full size.
	 */
	private static final float CIRCLE_GROW = 20;

	/**
	 * initiateAttack is true only for HOSTILE and isPrey only for PREY; NEUTRAL has neither.
	 */
	public enum TargetKind {
		HOSTILE(true, false), PREY(false, true), NEUTRAL(false, false);

		private final boolean attack, prey;

		TargetKind(boolean attack, boolean prey) {
			this.attack = attack;
			this.prey = prey;
		}

		public boolean initiateAttack() {
			return attack;
		}

		public boolean isPrey() {
			return prey;
		}
	}

	private final YoukaiEntity self;

	public YoukaiCombatManager(YoukaiEntity self) {
		this.self = self;
	}

	/** Monsters are attacked on sight; everything else only when it attacks first. */
	public TargetKind targetKind(LivingEntity e) {
		// PREY is never returned here.
		return e instanceof Enemy ? TargetKind.HOSTILE : TargetKind.NEUTRAL;
	}

	public boolean shouldHurtInnocent(LivingEntity e) {
		return false;
	}

	public void onDanmakuHit(LivingEntity e, IDanmakuEntity danmaku) {
	}

	public void onDanmakuImmune(LivingEntity e, IDanmakuEntity danmaku, DamageSource source) {
	}

	public boolean isInvulnerableTo(DamageSource source) {
		return false;
	}

	@Nullable
	public ResourceLocation getSpellCircle() {
		// Null whenever the count is 0, so no circle is drawn outside a cast.
		return self.getCircleTicks() > 0 ? self.getFeatures().spellCircle() : null;
	}

	public float getCircleSize(float pTick) {
		// Grows linearly over CIRCLE_GROW ticks, smoothed by the partial tick. A count of 10 at
		// pTick 0.5 gives 10.5 / 20 = 0.525, and from a count of 20 on it stays at 1.
		return Math.min(1, (self.getCircleTicks() + pTick) / CIRCLE_GROW);
	}

	/** Server tick: drops a target it should no longer hurt, finds a new one, and attacks it. */
	public void tick() {
		var target = self.m_5448_();
		// A target that fails either test is removed from the targets list as well as cleared.
		if (target != null && (!target.m_6084_() || !self.shouldHurt(target))) {
			self.targets.remove(target);
			self.m_6710_(null);
			target = null;
		}
		if (target == null) {
			var box = self.m_20191_().m_82400_(TARGET_RANGE);
			// Candidates exclude the youkai itself and must pass both isHostileTo and shouldHurt.
			var list = self.m_9236_().m_6443_(LivingEntity.class, box, e -> e != self && self.isHostileTo(e) && self.shouldHurt(e));
			for (var e : list) {
				// Keeps the closest candidate by squared distance; an empty list leaves target
				// null.
				if (target == null || self.m_20280_(e) < self.m_20280_(target)) target = e;
			}
			self.m_6710_(target);
		}
		self.setAggressive(target != null);
		// the circle shows while a spell card is cast at a target
		self.setCircleTicks(target != null && self.spellCard != null ? self.getCircleTicks() + 1 : 0);
		// Only youkai without a spell card shoot here, and only on ticks where f_19797_ is a
		// multiple of 20.
		if (target != null && self.spellCard == null && self.f_19797_ % SHOOT_INTERVAL == 0) {
			// The direction is normalized and then scaled by BULLET_SPEED, so the bullet's speed
			// does not depend on the distance.
			var dir = target.m_146892_().m_82546_(self.m_146892_()).m_82541_().m_82490_(BULLET_SPEED);
			self.shoot(BULLET_DAMAGE, BULLET_LIFE, dir, DyeColor.RED);
		}
	}

}
