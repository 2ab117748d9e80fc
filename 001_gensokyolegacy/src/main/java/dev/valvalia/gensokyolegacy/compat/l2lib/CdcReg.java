/*
 * Wraps an SR over a registry of codecs so that each codec registers under an id and comes back as
 * a CdcVal. The private Entry record forwards get, id and key to the Val that SR returns, so the
 * codec is fetched from that Val each time it is asked for.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * A deferred register of codecs, such as loot modifier serializers, built on SR.
 */
public record CdcReg<T>(SR<Codec<? extends T>> reg) {

	public static <T> CdcReg<T> of(Reg parent, ResourceKey<? extends Registry<Codec<? extends T>>> key) {
		return new CdcReg<>(SR.of(parent, key));
	}

	public <E extends T> CdcVal<E> reg(String id, Codec<E> codec) {
		// The supplier returns the same codec instance each time it is called.
		return new Entry<>(reg.reg(id, () -> codec));
	}

	private record Entry<E>(Val<Codec<E>> val) implements CdcVal<E> {

		public Codec<E> get() {
			return val.get();
		}

		public ResourceLocation id() {
			return val.id();
		}

		public ResourceKey<? super Codec<E>> key() {
			return val.key();
		}

	}

}
