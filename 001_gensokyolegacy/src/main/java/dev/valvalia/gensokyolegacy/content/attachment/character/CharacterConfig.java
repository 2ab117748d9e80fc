/*
 * Reads one settings record per entity type from the CHARACTERS data map, looked up by the type's
 * registry entry. Callers must handle null for types that have no settings.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * Per-character settings from the characters data map.
 *
 * @param noPlayerVanishTime ticks she stays with no player near before she vanishes
 * @param wanderRadius       added to her home's base radius
 */
public record CharacterConfig(int noPlayerVanishTime, int wanderRadius) {

	/**
	 * Null when the entity type has no entry.
	 */
	@Nullable
	public static CharacterConfig of(EntityType<?> key) {
		return GLMeta.CHARACTERS.get(BuiltInRegistries.f_256780_.m_263177_(key));
	}

}
