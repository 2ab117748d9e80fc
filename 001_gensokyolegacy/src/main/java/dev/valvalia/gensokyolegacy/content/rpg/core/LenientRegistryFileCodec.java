/*
 * Codec for registry holders that uses the strict registry-file codec when the ops carry the
 * matching registry, and otherwise reads and writes the element inline. When it decodes inline, it
 * wraps the parsed element in a holder. When it encodes inline, it writes the holder's value.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

/**
 * {@link RegistryFileCodec} 的宽容变体：上下文中没有对应注册表时降级为内联解析而非抛错。
 */
public final class LenientRegistryFileCodec<E> implements Codec<Holder<E>> {

	private final ResourceKey<? extends Registry<E>> key;
	private final Codec<E> element;
	private final RegistryFileCodec<E> strict;

	private LenientRegistryFileCodec(ResourceKey<? extends Registry<E>> key, Codec<E> element) {
		this.key = key;
		this.element = element;
		// Built once in the constructor and reused for every call that finds the registry.
		this.strict = RegistryFileCodec.m_135589_(key, element);
	}

	public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> key, Codec<E> element) {
		return new LenientRegistryFileCodec<>(key, element);
	}

	@Override
	public <T> DataResult<Pair<Holder<E>, T>> decode(DynamicOps<T> ops, T input) {
		// Only registry ops that can supply this registry key take the strict path; plain ops, or
		// registry ops without that registry, fall back to inline parsing instead of failing.
		if (ops instanceof RegistryOps<?> reg && reg.m_255006_(key).isPresent())
			return strict.decode(ops, input);
		return element.decode(ops, input).map(p -> p.mapFirst(Holder::m_205709_));
	}

	@Override
	public <T> DataResult<T> encode(Holder<E> input, DynamicOps<T> ops, T prefix) {
		if (ops instanceof RegistryOps<?> reg && reg.m_255056_(key).isPresent())
			return strict.encode(input, ops, prefix);
		// The inline path writes the full element even when the holder refers to a registry entry,
		// so no id is written in that case.
		return element.encode(input.m_203334_(), ops, prefix);
	}

}
