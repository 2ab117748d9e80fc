/*
 * Holds the dialog strings for one entity type, looked up by its id, and picks which greeting to
 * show.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public record DialogConfig(
		String greeting, String visitGreeting, String partyGreeting, String trade
) {

	/**
	 * The party greeting wins over the visit greeting, and an empty string counts as unset; for
	 * example, partying with an empty partyGreeting while visiting with visitGreeting set returns
	 * visitGreeting.
	 */
	public String body(boolean visiting, boolean partying) {
		if (partying && !partyGreeting.isEmpty()) return partyGreeting;
		if (visiting && !visitGreeting.isEmpty()) return visitGreeting;
		return greeting;
	}

	/**
	 * Returns null when no dialog data is stored for the entity type's id.
	 */
	@Nullable
	public static DialogConfig of(EntityType<?> key) {
		return GLMeta.DIALOG_DATA.get(BuiltInRegistries.f_256780_.m_263177_(key));
	}

}
