/*
 * Builds the debug text for a ghost: the power bar, prefixed by the variant name when the entity
 * has one.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPower;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostPowerHolder;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariantHolder;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * The debug line of a ghost: its variant, when it has one, and its power out of
 * {@link GhostPower#MAX}.
 */
public final class GhostDebugInfo {

	private GhostDebugInfo() {
	}

	public static Component describe(Entity entity, GhostPowerHolder ghost) {
		// The bar text comes from the lang entry, given the current power and GhostPower.MAX.
		var power = GLLang.Spiritual.BAR.get(ghost.getPower(), GhostPower.MAX);
		if (!(entity instanceof GhostVariantHolder holder)) return power;
		// The variant's name is copied before appending, so the shared display name itself is
		// never changed. The result is the name, a space, then the bar.
		return holder.getVariant().getDisplayName().m_6881_().m_130946_(" ").m_7220_(power);
	}

}
