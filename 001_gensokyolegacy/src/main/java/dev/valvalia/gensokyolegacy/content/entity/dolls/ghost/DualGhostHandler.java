/*
 * Supplies the handler behind GhostVariant.DUAL. GhostEntity's tick asks leavesWhenWeak and skips
 * leaving, so it stays with its owner. wardDeath gets the dying player's doll attachment and
 * succeeds only if that attachment absorbs the ghost.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Dual ghost: never spawns in the wild and does not leave when weak. It wards off its owner's death
 * by being absorbed.
 */
final class DualGhostHandler implements GhostVariantHandler {

	@Override
	public Component getDisplayName() {
		return GLLang.Ghost.DUAL.get();
	}

	@Override
	public boolean wild() {
		return false;
	}

	@Override
	public boolean leavesWhenWeak() {
		return false;
	}

	@Override
	public boolean wardDeath(ServerPlayer sp, GhostEntity ghost, DollAttachment att) {
		// Only a successful absorb saves the player. On false nothing is changed, and the death is
		// reported as not prevented.
		if (att.absorb(sp, ghost)) {
			// Health drops to 1 and all effects are cleared before the new ones are added, so the
			// new effects are not wiped. Durations are in ticks: 100 is 5 s and 200 is 10 s at 20
			// ticks per second. Amplifier 4 is level V and 2 is level III.
			sp.m_21153_(1.0F);
			sp.m_21219_();
			sp.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 100, 4));
			sp.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200));
			sp.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 2));
			sp.m_5661_(GLLang.Ghost.DUAL_WARD.get(), true);
			sp.m_9236_().m_6263_(null, sp.m_20185_(), sp.m_20186_(), sp.m_20189_(),
					SoundEvents.f_12513_, SoundSource.PLAYERS, 1.0F, 1.0F);
			return true;
		}
		return false;
	}

}
