/*
 * Maps registry entries of K to values of V loaded through a config entry named after the id's
 * path. Values are read from the merged config on every call, keyed by ResourceLocation. get looks
 * a holder up by its key's location, and a holder with no key gives null. getAll resolves each
 * configured id against the registry found in access and skips ids that do not resolve.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.datafixers.util.Pair;

import dev.valvalia.gensokyolegacy.compat.l2lib.datamap.DataMapConfig;
import dev.valvalia.l2library.serial.config.BaseConfig;
import dev.valvalia.l2library.serial.config.ConfigTypeEntry;
import dev.valvalia.l2library.serial.config.PacketHandlerWithConfig;

import java.util.Map;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DataMapReg<K, V> {

	private final ResourceLocation id;
	private final ResourceKey<? extends Registry<K>> key;
	private final ConfigTypeEntry<? extends BaseConfig> entry;

	public <C extends DataMapConfig<V>> DataMapReg(PacketHandlerWithConfig channel, ResourceLocation id, ResourceKey<? extends Registry<K>> key, Class<C> cls) {
		this.id = id;
		this.key = key;
		// Only the path of id names the config entry; its namespace is not part of that name.
		this.entry = new ConfigTypeEntry<>(channel, id.m_135815_(), cls);
	}

	@Nullable
	public V get(RegistryAccess access, Holder<K> holder) {
		return get(holder);
	}

	@Nullable
	public V get(Holder<K> holder) {
		// For example, a holder whose key location is "a:b" returns the value configured under
		// "a:b", or null if there is none.
		return holder.m_203543_().map(e -> values().get(e.m_135782_())).orElse(null);
	}

	public Stream<Pair<Holder<K>, V>> getAll(RegistryAccess access) {
		var reg = access.m_6632_(key);
		// A registry missing from access yields an empty stream rather than an error.
		if (reg.isEmpty()) return Stream.empty();
		// Each configured id becomes a ResourceKey in this registry. Ids that m_203636_ cannot
		// find vanish through Optional.stream, so the stream holds only resolvable pairs.
		return values().entrySet().stream().flatMap(e -> reg.get().m_203636_(ResourceKey.m_135785_(key, e.getKey())).map(h -> Pair.<Holder<K>, V>of(h, e.getValue())).stream());
	}

	public ResourceLocation id() {
		return id;
	}

	@SuppressWarnings("unchecked")
	private Map<ResourceLocation, V> values() {
		return ((DataMapConfig<V>) entry.getMerged()).values();
	}

	@SuppressWarnings("unchecked")
	public <C extends DataMapConfig<V>> ConfigTypeEntry<C> entry() {
		return (ConfigTypeEntry<C>) entry;
	}

}
