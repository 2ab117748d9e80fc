/*
 * Default hooks pass a youkai's damage, death and kill events to its spell card and to the record
 * getData returns for the other entity; on the server, a disliked attacker makes the youkai leave.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public interface YoukaiHurt extends YoukaiBaseImpl {

	default void onDamaged(DamageSource source, float amount) {
		YoukaiEntity self = asYoukai();
		if (self.spellCard != null) {
			self.spellCard.hurt(self.cardHolder, source, amount);
		}
		// Empty when getData finds nothing for the source entity; onHurt runs on client and server
		// alike.
		var holder = getData(source.getEntity());
		holder.ifPresent(e -> e.onHurt(source, amount));
		if (!self.level().isClientSide()) {
			holder.ifPresent(e -> {
				// a youkai that dislikes the attacker leaves instead of fighting
				if (vanishOnDislike() && e.data().reputation < 0) {
					var player = e.player();
					// Only a server player gets the notice, so other holders never cause the
					// discard.
					if (player instanceof ServerPlayer sp) {
						sp.displayClientMessage(GLLang.Info.YOUKAI_AVOID.get(self.getDisplayName()), false);
						self.discard();
					}
				}
			});
		}
	}

	default boolean vanishOnDislike() {
		return true;
	}

	default void onDeath(boolean freshDeath, DamageSource source) {
		var e = source.getEntity();
		if (freshDeath && e instanceof LivingEntity le) {
			// A killer that is dead or out of the world gets no kill credit.
			if (!e.isAlive() || !e.isAddedToWorld() || e.isRemoved()) return;
			onKilledBy(le, source);
		}
	}

	default void onKillEntity(LivingEntity entity) {
		getData(entity).ifPresent(e -> {
			e.onKilledByCharacter();
		});
	}

	default void onKilledBy(LivingEntity le, DamageSource source) {
		getData(le).ifPresent(e -> {
			e.onKillCharacter();
		});
	}

}
