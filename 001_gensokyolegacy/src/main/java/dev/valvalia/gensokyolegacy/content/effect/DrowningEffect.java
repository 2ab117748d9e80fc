/*
 * Harmful effect that adds bonus damage to its bearer and pulls it down in fluids. extraDamage
 * deals 20% of a given damage per level through a drowning damage source, at most once per
 * f_19797_ value, and tracks that in persistent data. onHit picks level 0 or 1 depending on the
 * projectile, and apply always uses a 400-tick duration. m_6742_ lowers the vertical part of the
 * bearer's motion vector by 1 while isInFluidType holds, on the server only.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.init.data.GLDamageTypes;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public class DrowningEffect extends MobEffect {

	/**
	 * DROWNING_TICK is the persistent-data key that stores the last f_19797_ value that was
	 * handled; every apply call uses the fixed 400-tick length.
	 */
	private static final String DROWNING_TICK = "gensokyolegacy:drowning_tick";
	private static final int DROWNING_TICKS = 400;

	public DrowningEffect() {
		super(MobEffectCategory.HARMFUL, 0xff1e90ff);
	}

	public static void extraDamage(LivingEntity target, float damage) {
		var ins = target.m_21124_(GLEffects.DROWNING.get());
		if (ins == null) return;
		var data = target.getPersistentData();
		// only once per tick
		if (data.m_128441_(DROWNING_TICK) && data.m_128451_(DROWNING_TICK) == target.f_19797_) return;
		// The marker is written before m_6469_, so any re-entry with the same f_19797_ value
		// returns at the check above.
		data.m_128405_(DROWNING_TICK, target.f_19797_);
		// E.g. damage 10 at amplifier 1 gives 10 × 0.2 × 2 = 4; a zero or negative result skips
		// the hit.
		float dmg = damage * 0.2f * (ins.m_19564_() + 1);
		if (dmg > 0) {
			target.m_6469_(GLDamageTypes.drowning(target), dmg);
		}
	}

	public static void onHit(LivingEntity target, DamageSource source) {
		// An anchor bullet applies amplifier 1, an item bullet carrying a droplet applies
		// amplifier 0, and any other source applies nothing.
		if (source.m_7640_() instanceof AnchorBulletEntity) {
			apply(target, 1);
		} else if (source.m_7640_() instanceof ItemBulletEntity b && b.m_7846_().m_150930_(GLItems.DROPLET.get())) {
			apply(target, 0);
		}
	}

	public static void apply(LivingEntity target, int lv) {
		target.m_7292_(new MobEffectInstance(GLEffects.DROWNING.get(), DROWNING_TICKS, lv));
	}

	public void m_6742_(LivingEntity e, int amp) {
		// The client side returns early; the motion change and the f_19864_ flag are set on the
		// server only.
		if (e.m_9236_().f_46443_) return;
		if (e.isInFluidType()) {
			var vec = e.m_20184_();
			e.m_20334_(vec.f_82479_, vec.f_82480_ - 1, vec.f_82481_);
			e.f_19864_ = true;
		}
	}

	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}

}
