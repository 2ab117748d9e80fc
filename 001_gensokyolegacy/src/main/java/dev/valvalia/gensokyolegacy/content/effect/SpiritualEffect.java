/*
 * Player effect that feeds SpiritualPower. addSpiritual grants the effect or extends it. On the
 * server, m_6742_ calls SpiritualPower.restore with 10 << amplifier, and m_6584_ allows this only
 * at durations that are multiples of 20.
 */
package dev.valvalia.gensokyolegacy.content.effect;

import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class SpiritualEffect extends EmptyEffect {

	public SpiritualEffect(MobEffectCategory cat, int color) {
		super(cat, color);
	}

	public static void addSpiritual(Player player, int amount) {
		// Zero or negative amounts do nothing; each unit of amount becomes two ticks of duration.
		if (amount <= 0) return;
		int tgtDuration = amount * 2;
		var ins = player.m_21124_(GLEffects.SPIRITUAL.get());
		// A new instance starts at amplifier 0; an existing one whose m_267577_ is true is left
		// untouched.
		if (ins == null) {
			player.m_7292_(new MobEffectInstance(
					GLEffects.SPIRITUAL.get(), tgtDuration, 0));
		} else if (!ins.m_267577_()) {
			// higher levels extend the duration by less
			int finalDuration = ins.m_19557_() + (tgtDuration >> ins.m_19564_());
			// E.g. amount 50 gives 100 ticks: amplifier 0 adds 100 and amplifier 2 adds only 100
			// >> 2 = 25. Amplifier and the other flags are carried over from the old instance.
			player.m_7292_(new MobEffectInstance(GLEffects.SPIRITUAL.get(),
					finalDuration, ins.m_19564_(), ins.m_19571_(), ins.m_19572_(), ins.m_19575_()));
		}
	}

	public void m_6742_(LivingEntity entity, int amplifier) {
		if (!(entity instanceof Player player)) return;
		if (player.m_9236_().m_5776_()) return;
		// The restore amount doubles per level: 10, 20 and 40 at amplifiers 0, 1 and 2.
		int delta = 10 << amplifier;
		SpiritualPower.restore(player, delta);
	}

	public boolean m_6584_(int duration, int amplifier) {
		return duration % 20 == 0;
	}

}
