/*
 * Hooks a doll module can override to declare synced entity data, copy values between that data
 * and DollData, and handle player interaction; every default does nothing.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.impl;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollData;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public interface DollModule {

	default void defineSynchedData(SynchedEntityData builder) {
	}

	default void writeValuesTo(SynchedEntityData sync, DollData data) {
	}

	default void readValuesFrom(SynchedEntityData sync, DollData data) {
	}

	default InteractionResult interact(Player player, InteractionHand hand) {
		// PASS leaves the interaction unhandled by this module.
		return InteractionResult.PASS;
	}
}
