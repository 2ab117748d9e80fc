/*
 * Pairs a registry key with a codec so that a datapack-driven registry can be declared on the
 * registration event and then read back from a RegistryAccess, either by id or as a whole.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.DataPackRegistryEvent;

public record DatapackReg<T>(
		ResourceKey<Registry<T>> key,
		Codec<T> codec
) {

	/**
	 * The same codec is passed twice, once for loading and once for network sync, so clients
	 * decode entries in the same format as the server.
	 */
	public void onRegister(DataPackRegistryEvent.NewRegistry event) {
		event.dataPackRegistry(key, codec, codec);
	}

	@Nullable
	public Holder<T> get(RegistryAccess access, ResourceLocation id) {
		// If the access has no registry for this key, this method returns null and getAll returns
		// an empty stream; neither throws.
		Optional<Registry<T>> reg = access.m_6632_(key);
		if (reg.isEmpty()) return null;
		return reg.get().m_203636_(ResourceKey.m_135785_(key, id)).orElse(null);
	}

	public Stream<Holder<T>> getAll(RegistryAccess access) {
		Optional<Registry<T>> reg = access.m_6632_(key);
		if (reg.isEmpty()) return Stream.empty();
		return reg.get().m_203611_().map((e) -> e);
	}

}
