/*
 * Maps type ids to codecs in both directions so that one codec can read and write any registered
 * subtype, choosing the subtype from a "type" field. Subtypes must be added with reg before that
 * codec meets them. The lookups run on each call, so a codec built earlier still sees subtypes
 * registered later.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import dev.valvalia.gensokyolegacy.compat.l2lib.CdcVal;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** 实例化的注册表，用 {@link #codec()} 产出以字段 {@code "type"} 分派的单一顶层编解码器
 *  （资源 JSON 用 {@code {"type": "...", ...}} 区分子类型）。
 *  编码靠 codec 标识反查 id；未注册的 codec 编码时报错。 */
public final class CodecRegistryInstance<T extends CodecElement<?>> {

	private final ResourceLocation id;
	private final Map<ResourceLocation, Codec<? extends T>> byId = new LinkedHashMap<>();
	/**
	 * Keys are compared by identity, not equals, so the codec a value returns must be the exact
	 * instance that was passed to reg.
	 */
	private final Map<Codec<? extends T>, ResourceLocation> byCodec = new IdentityHashMap<>();

	private CodecRegistryInstance(ResourceLocation id) {
		this.id = id;
	}

	public static <T extends CodecElement<?>> CodecRegistryInstance<T> of(String id) {
		return new CodecRegistryInstance<>(GensokyoLegacy.loc(id));
	}

	public Codec<T> codec() {
		// The "type" value is itself read and written as a resource location.
		return ResourceLocation.f_135803_.<T>partialDispatch("type",
				e -> {
					// If e.codec() returns any instance other than the one given to reg, encoding
					// fails with the unregistered error.
					var key = byCodec.get(e.codec());
					return key == null
							? DataResult.error(() -> "Unregistered " + id + " codec: " + e.getClass().getName())
							: DataResult.success(key);
				},
				key -> {
					var codec = byId.get(key);
					return codec == null
							? DataResult.error(() -> "Unknown " + id + " type: " + key)
							: DataResult.success(codec);
				}
		);
	}

	public <E extends T> CdcVal<E> reg(String name, Codec<E> codec) {
		var key = GensokyoLegacy.loc(name);
		// Registering the same name twice replaces the id entry but leaves the old codec in
		// byCodec, so values using either codec still encode to that id.
		byId.put(key, codec);
		byCodec.put(codec, key);
		// The returned entry only exposes the codec; asking it for a registry key throws.
		return new Entry<>(key, codec);
	}

	/** 仅持有 codec 的条目，不对应任何原版注册表 */
	private record Entry<T>(ResourceLocation id, Codec<T> codec) implements CdcVal<T> {

		@Override
		public Codec<T> get() {
			return codec;
		}

		@Override
		public ResourceKey<? super Codec<T>> key() {
			throw new UnsupportedOperationException(id + " is not registry-backed");
		}

	}

}
