/*
 * Pairs a display component with an optional quest id, and reduces an optional quest holder to
 * that id.
 */
package dev.valvalia.gensokyolegacy.content.rpg.handle;

import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record ClientHandle(Component display, @Nullable ResourceLocation quest) {

	/**
	 * Returns null when the optional is empty or the holder has no registry key; otherwise it
	 * returns the key's location.
	 */
	public static @Nullable ResourceLocation questId(Optional<Holder<Quest>> quest) {
		return quest.flatMap(Holder::unwrapKey).map(ResourceKey::location).orElse(null);
	}

	@Nullable
	public ResourceLocation quest() {
		return quest;
	}
}
