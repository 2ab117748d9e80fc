package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.danmakuapi.api.IDanmakuEntity;
import dev.valvalia.danmakuapi.api.IYoukaiEntity;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;
import dev.valvalia.fastprojectileapi.spellcircle.SpellCircleHolder;
import dev.valvalia.gensokyolegacy.content.entity.behavior.combat.YoukaiFightEvent;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.Nullable;

/**
 * Combat identity: targeting/ignore rules, the danmaku spawn helper, spell-circle render queries and boss-bar
 * visibility. Uses the youkai's combat manager as its state holder.
 */
public interface YoukaiCombat extends YoukaiBaseImpl, IYoukaiEntity, SpellCircleHolder {

	/** Per-tick targeting maintenance: idle heal and boss-bar show/hide. */
	default void tickTargeting() {
		YoukaiEntity self = asYoukai();
		// A live target resets the idle counter every tick.
		if (self.m_5448_() != null && self.m_5448_().m_6084_()) {
			self.setNoTargetTime(0);
		} else {
			int idle = self.noTargetTime() + 1;
			self.setNoTargetTime(idle);
			// some youkai heal themselves between targets
			boolean doHeal = self.getFeatures().noTargetHealing() && idle >= 20 && self.f_19797_ % 20 == 0;
			// Healing is also forced whenever getCombatProgress is below max health, whatever the
			// feature says.
			doHeal |= self.getCombatProgress() < self.m_21233_();
			if (doHeal && self.m_21188_() instanceof Player player) {
				// Not when m_21188_ is a player with ability f_35937_ and fewer than 100 ticks
				// have passed since m_21213_.
				if (player.m_150110_().f_35937_ && self.f_19797_ - self.m_21213_() < 100) doHeal = false;
			}
			if (doHeal) self.m_21153_(self.m_21233_());
		}
		// Read after this tick's update: 0 means a target is present. The bar shows then, hides
		// after 40 idle ticks, and is untouched from 1 to 40.
		int idle = self.noTargetTime();
		if (idle == 0 && self.getFeatures().hasBossBar()) self.setBossBarVisible(true);
		if (idle > 40) self.setBossBarVisible(false);
		self.refreshIdle();
	}

	/** Spell card tick. */
	default void tickSpell() {
		YoukaiEntity self = asYoukai();
		if (self.spellCard != null) {
			if (self.m_5912_() && self.shouldShowSpellCircle()) self.spellCard.tick(self.cardHolder);
			else self.spellCard.reset();
		}
	}

	/** {@code true} if the youkai should not perceive {@code e} as a combat-relevant entity. */
	default boolean shouldIgnore(LivingEntity e) {
		YoukaiEntity self = asYoukai();
		// Players with ability f_35937_ are never ignored; the validity check and the event are
		// skipped for them.
		if (e instanceof Player player && player.m_150110_().f_35937_) return false;
		if (!self.targets.isValidTarget(e)) return true;
		YoukaiFightEvent event = new YoukaiFightEvent(self, e);
		// post returns true when a listener cancels the fight event, and a cancelled event means
		// the entity is ignored.
		return MinecraftForge.EVENT_BUS.post(event);
	}

	/** {@code true} if the youkai would actively attack {@code e} given current flags/state. */
	default boolean wouldInitiateAttack(LivingEntity entity) {
		YoukaiEntity self = asYoukai();
		// Never opens attacks on players; players are hurt only through the valid-target rule in
		// shouldHurt.
		if (entity instanceof Player) return false;
		if (!self.targets.isValidTarget(entity)) return false;
		if (shouldIgnore(entity)) return false;
		return self.combatManager.targetKind(entity).initiateAttack();
	}

	/** {@code true} if the youkai regards {@code living} as a hostile for the purposes of opening attacks. */
	default boolean isHostileTo(LivingEntity living) {
		YoukaiEntity self = asYoukai();
		return self.targets.contains(living) || wouldInitiateAttack(living);
	}

	default boolean shouldHurt(LivingEntity living) {
		YoukaiEntity self = asYoukai();
		if (shouldIgnore(living)) return false;
		// A player who is a valid target is always hurt, with no hostility check.
		if (living instanceof Player && self.targets.isValidTarget(living)) return true;
		return isHostileTo(living) || self.combatManager.targetKind(living).isPrey() || self.combatManager.shouldHurtInnocent(living);
	}

	/** Danmaku impact callback — delegates to the combat manager. */
	default void onDanmakuHit(LivingEntity e, IDanmakuEntity danmaku) {
		asYoukai().combatManager.onDanmakuHit(e, danmaku);
	}

	/** Danmaku immunity callback — same delegate as {@link #onDanmakuHit}. */
	default void onDanmakuImmune(LivingEntity e, IDanmakuEntity danmaku, DamageSource source) {
		asYoukai().combatManager.onDanmakuImmune(e, danmaku, source);
	}

	default boolean shouldShowSpellCircle() {
		return (asYoukai()).combatManager.getSpellCircle() != null;
	}

	@Nullable
	default ResourceLocation getSpellCircle() {
		return asYoukai().combatManager.getSpellCircle();
	}

	default float getCircleSize(float pTick) {
		return (asYoukai()).combatManager.getCircleSize(pTick);
	}

	default boolean invulnerableTo(DamageSource source) {
		YoukaiEntity self = asYoukai();
		// Damage from an ignored living entity is blocked, matching the rule that the youkai does
		// not fight it.
		if (source.m_7639_() instanceof LivingEntity living && shouldIgnore(living)) return true;
		return source.m_269533_(DamageTypeTags.f_268549_) || self.combatManager.isInvulnerableTo(source);
	}

	/**
	 * Shoot a single danmaku projectile.
	 *
	 * @param dmg   Damage
	 * @param life  Lifetime in ticks
	 * @param vec   Shoot velocity
	 * @param color Bullet color
	 */
	default void shoot(float dmg, int life, Vec3 vec, DyeColor color) {
		YoukaiEntity self = asYoukai();
		// Raw cast so the registered type fits the constructor's generic parameter.
		ItemBulletEntity danmaku = new ItemBulletEntity((EntityType) DanmakuEntities.ITEM_DANMAKU.get(), self, self.m_9236_());
		danmaku.setItem(DanmakuItems.Bullet.CIRCLE.get(color).asStack());
		danmaku.setup(dmg, life, true, true, vec);
		self.m_9236_().m_7967_(danmaku);
	}

}
