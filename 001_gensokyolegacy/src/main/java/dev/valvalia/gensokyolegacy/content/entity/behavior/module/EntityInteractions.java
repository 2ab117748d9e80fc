package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

/** A character's menu: an ordered list of {@link EntityInteraction}s. */
public final class EntityInteractions {

	/**
	 * Insertion order is kept; registering an id again replaces its supplier but not its place in
	 * characters().
	 */
	private static final Map<ResourceLocation, Supplier<List<EntityInteraction>>> PAGES = new LinkedHashMap<>();

	/** Registers a character's menu. */
	public static void register(ResourceLocation character, Supplier<List<EntityInteraction>> page) {
		PAGES.put(character, page);
	}

	/** Characters that have a menu, in registration order. */
	public static List<EntityType<?>> characters() {
		List<EntityType<?>> out = new ArrayList<>();
		for (ResourceLocation id : PAGES.keySet()) {
			EntityType<?> type = BuiltInRegistries.f_256780_.m_7745_(id);
			// Ids that resolve to no type are left out.
			if (type != null) out.add(type);
		}
		return out;
	}

	/** Looks up a character's menu by entity type. Empty if none. */
	public static List<EntityInteraction> pageOf(EntityType<?> character) {
		ResourceLocation id = BuiltInRegistries.f_256780_.m_7981_(character);
		var page = id == null ? null : PAGES.get(id);
		// The supplier runs on every lookup; nothing is cached here.
		return page == null ? List.of() : page.get();
	}

	private EntityInteractions() {
	}
}
