/*
 * Common interface for attachment handles, each of which yields an AttType. PlayerVal fixes the
 * host to Player with player capability templates, while CapVal allows any capability provider.
 * Neither subinterface adds members.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import dev.valvalia.l2library.capability.entity.GeneralCapabilityTemplate;
import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public interface AttVal<H extends ICapabilityProvider, T extends GeneralCapabilityTemplate<H, T>> {

	AttType<H, T> type();

	interface PlayerVal<T extends PlayerCapabilityTemplate<T>> extends AttVal<Player, T> {

	}

	interface CapVal<E extends ICapabilityProvider, T extends GeneralCapabilityTemplate<E, T>> extends AttVal<E, T> {

	}

}
