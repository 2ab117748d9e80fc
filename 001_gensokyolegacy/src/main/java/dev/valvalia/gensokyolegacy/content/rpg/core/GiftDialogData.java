/*
 * Holds the gift reaction data for one entity type, looked up by its id: dialog ids for liked,
 * neutral and disliked gifts, a threshold and a return table id. It also has a helper that turns a
 * dialog id into a holder from the dialog registry in a given registry access.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

public record GiftDialogData(
		ResourceLocation like, ResourceLocation neutral, ResourceLocation dislike,
		int threshold,
		ResourceLocation returnTable
) {

	@Nullable
	public static GiftDialogData of(EntityType<?> key) {
		return GLMeta.GIFT_DIALOG_DATA.get(BuiltInRegistries.f_256780_.m_263177_(key));
	}

	@Nullable
	public static Holder<Dialog> holder(RegistryAccess access, ResourceLocation id) {
		// Returns null when the access has no dialog registry or that registry has no entry for
		// id.
		return access.m_6632_(CodecRegistry.Keys.DIALOG)
				.flatMap(e -> e.m_203636_(ResourceKey.m_135785_(CodecRegistry.Keys.DIALOG, id)))
				.orElse(null);
	}

	/**
	 * Only a positive threshold counts; zero or a negative value means nothing is owed.
	 */
	public boolean owes() {
		return threshold > 0;
	}

}
