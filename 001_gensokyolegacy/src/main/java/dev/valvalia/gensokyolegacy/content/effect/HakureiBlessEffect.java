/*
 * Beneficial effect that protects its bearer against attackers that isUnholy accepts: a living
 * entity whose m_6336_ is MobType.f_21641_, or whose type is in EntityTypeTags.f_13121_. onDamage
 * scales the total damage dealt to the bearer. onVisibility scales how visible the bearer is to
 * such an entity. Both factors shrink with each amplifier level.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2damagetracker.contents.attack.AttackCache;
import dev.valvalia.l2damagetracker.contents.attack.DamageModifier;

import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.event.entity.living.LivingEvent;

import org.jetbrains.annotations.Nullable;

public class HakureiBlessEffect extends MobEffect {

	public HakureiBlessEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xff943943);
	}


	public static void onDamage(AttackCache cache) {
		var ins = cache.getAttackTarget().m_21124_(GLEffects.HAKUREI_BLESS.get());
		if (ins == null) return;
		if (!isUnholy(cache.getAttacker())) return;
		// The multiplier is 0.8^(amplifier+1): 0.8 at amplifier 0 and 0.64 at amplifier 1.
		cache.addDealtModifier(DamageModifier.multTotal((float) Math.pow(0.8, 1 + ins.m_19564_())));
	}

	/**
	 * A null or non-living attacker never counts as unholy, so it gets no reduction.
	 */
	private static boolean isUnholy(@Nullable Entity attacker) {
		return attacker instanceof LivingEntity le && (le.m_6336_() == MobType.f_21641_ || le.m_6095_().m_204039_(EntityTypeTags.f_13121_));
	}

	public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
		var ins = event.getEntity().m_21124_(GLEffects.HAKUREI_BLESS.get());
		if (ins == null) return;
		if (!isUnholy(event.getLookingEntity())) return;
		// The factor is 0.5^(amplifier+1): 0.5 at amplifier 0 and 0.25 at amplifier 1.
		event.modifyVisibility(Math.pow(0.5, 1 + ins.m_19564_()));
	}

}
