package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

/**
 * Curios ghost behaviour: loses power over time, and periodically spends power to remove the owner's
 * harmful effect with the longest remaining duration.
 */
final class CuriosGhostHandler implements GhostVariantHandler {

	/**
	 * Cleanse is tried at most once per 60 ticks, on ticks that are multiples of it.
	 */
	private static final int SKILL_INTERVAL = 60;

	@Override
	public Component getDisplayName() {
		return GLLang.Ghost.CURIOS.get();
	}

	@Override
	public void tick(GhostEntity ghost) {
		// The configured interval must be positive, since the tick count is taken modulo it.
		if (ghost.f_19797_ % GLModConfig.SERVER.curiosDecayInterval.get() == 0) {
			ghost.addPower(-1);
		}
	}

	@Override
	public void aura(GhostEntity ghost, LivingEntity owner) {
		int cost = GLModConfig.SERVER.curiosSkillCost.get();
		// Power is checked before the interval, so a ghost short of the cost never searches
		// effects.
		if (ghost.getPower() < cost) return;
		if (ghost.f_19797_ % SKILL_INTERVAL != 0) return;
		// Cost is spent only when an effect was actually removed.
		if (cleanseLongest(ghost, owner)) {
			ghost.addPower(-cost);
		}
	}

	/** Removes the owner's harmful effect with the most time remaining (permanent effects count as longest). */
	private static boolean cleanseLongest(GhostEntity ghost, LivingEntity owner) {
		MobEffectInstance target = null;
		for (var effect : owner.m_21220_()) {
			if (effect.m_19544_().m_19483_() != MobEffectCategory.HARMFUL) continue;
			// Strict comparison keeps the first effect found on a tie.
			if (target == null || remaining(effect) > remaining(target)) target = effect;
		}
		if (target == null) return false;
		owner.m_21195_(target.m_19544_());
		// Event 69 makes the client play this ghost's skill animation.
		ghost.m_9236_().m_7605_(ghost, (byte) 69);
		return true;
	}

	private static int remaining(MobEffectInstance effect) {
		// A negative duration counts as the longest possible.
		return effect.m_19557_() < 0 ? Integer.MAX_VALUE : effect.m_19557_();
	}

}
