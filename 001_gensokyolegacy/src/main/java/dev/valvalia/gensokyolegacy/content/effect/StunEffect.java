/*
 * A harmful effect that lowers movement speed, plus static helpers that choose from a damage
 * source whether a hit stuns and for how long. onHit checks the entity that dealt the damage
 * directly, and apply adds the registered effect for the chosen number of ticks.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorHookEntity;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2library.util.math.MathHelper;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * Reduces movement speed while active
 */
public class StunEffect extends MobEffect {

	/**
	 * Durations are in game ticks: 20 is one second at the normal tick rate, and a charged throw
	 * stuns twice as long.
	 */
	private static final int STUN_TICKS = 20;
	private static final int STUN_CHARGED_TICKS = 40;

	public StunEffect() {
		super(MobEffectCategory.HARMFUL, 0xFF8C00);
		// A flat -0.5 is added to movement speed, with a modifier id built from a fixed string so
		// it stays the same between loads.
		addAttributeModifier(Attributes.MOVEMENT_SPEED, MathHelper.getUUIDFromString("gensokyolegacy:stun_speed").toString(), -0.5, AttributeModifier.Operation.ADDITION);
	}

	public static void onHit(LivingEntity target, DamageSource source) {
		if (source.getDirectEntity() instanceof AnchorHookEntity hook) {
			// Throw types other than the two destroy cases give no stun.
			switch (hook.throwType()) {
				case DESTROY -> apply(target, STUN_TICKS);
				case DESTROY_CHARGED -> {
					apply(target, STUN_CHARGED_TICKS);
				}
			}
		} else if (source.getDirectEntity() instanceof AnchorBulletEntity) {
			apply(target, STUN_TICKS);
		} else if (source.is(DamageTypes.PLAYER_ATTACK) && source.getDirectEntity() instanceof Player player && player.getMainHandItem().getItem() instanceof AnchorItem) {
			apply(target, STUN_TICKS);
		}
	}

	public static void apply(LivingEntity target, int ticks) {
		// The effect comes from the registry holder, so this must run only after effects are
		// registered.
		target.addEffect(new MobEffectInstance(GLEffects.STUN.get(), ticks));
	}

}
