/*
 * Each hurt event runs the effect hooks in a fixed order. The blessing may change the damage
 * first, and the later hooks see the changed amount.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2damagetracker.contents.attack.AttackCache;

import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Calls the effects' static hooks from the game's hurt and visibility events.
 */
@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class EffectEventHandlers {

	@SubscribeEvent
	public static void onLivingHurt(LivingHurtEvent event) {
		var target = event.getEntity();
		// The damage library tracks the attack; the blessing adds its modifier to it.
		var cache = new AttackCache(target, event.getSource().m_7639_(), event.getAmount());
		HakureiBlessEffect.onDamage(cache);
		// Writing the amount back before the drowning hook means extra drowning damage is based on
		// the amount after the blessing.
		event.setAmount(cache.getDamageDealt());
		MiasmaEffect.onHurt(target);
		// Extra drowning damage rides on hits taken while already drowning; then this hit may
		// inflict drowning or stun.
		DrowningEffect.extraDamage(target, event.getAmount());
		DrowningEffect.onHit(target, event.getSource());
		StunEffect.onHit(target, event.getSource());
		// The two retaliation effects are each offered the hit separately, in this order.
		DanmakuRetaliateEffect.onLivingHurt(target, GLEffects.SPARKLING);
		DanmakuRetaliateEffect.onLivingHurt(target, GLEffects.HAUNTING);
	}

	@SubscribeEvent
	public static void onVisibility(LivingEvent.LivingVisibilityEvent event) {
		HakureiBlessEffect.onVisibility(event);
	}

}
