/*
 * Rate from the LIVELY effect: 1 without the effect, otherwise 1 plus 0.2 times one more than
 * m_19564_, so 0 gives 1.2 and 2 gives 1.6.
 */
package dev.valvalia.gensokyolegacy.content.cooldown;

import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;

import net.minecraft.world.entity.player.Player;

public class LivelySource implements CooldownSource {

	private static final float PER_LEVEL = 0.2f;

	@Override
	public float rate(Player player) {
		var effect = player.m_21124_(GLEffects.LIVELY.get());
		if (effect == null) return 1;
		return 1 + PER_LEVEL * (effect.m_19564_() + 1);
	}

}
