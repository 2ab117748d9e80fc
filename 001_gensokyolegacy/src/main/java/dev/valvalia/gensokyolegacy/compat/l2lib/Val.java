/*
 * Gives registered and unregistered values one shape. Each variant supplies the value and its id,
 * and supplies its key only where a registry backs it.
 */
package dev.valvalia.gensokyolegacy.compat.l2lib;

import com.tterrag.registrate.util.entry.RegistryEntry;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.RegistryObject;

public interface Val<T> extends Supplier<T> {

	T get();

	ResourceLocation id();

	ResourceKey<? super T> key();

	record Registrate<T>(RegistryEntry<T> val) implements Val<T> {

		public T get() {
			return val.get();
		}

		public ResourceLocation id() {
			return val.getId();
		}

		public ResourceKey<? super T> key() {
			return val.getKey();
		}

	}

	record Unregistered<T>(ResourceLocation id, Supplier<T> sup) implements Val<T> {

		public T get() {
			return sup.get();
		}

		/**
		 * No registry backs this variant, so asking for its key always throws; only get and id can
		 * be used.
		 */
		public ResourceKey<? super T> key() {
			throw new UnsupportedOperationException(id + " is not registry-backed");
		}

	}

	record Deferred<T>(RegistryObject<T> val) implements Val<T> {

		public T get() {
			return val.get();
		}

		public ResourceLocation id() {
			return val.getId();
		}

		public ResourceKey<? super T> key() {
			return val.getKey();
		}

	}

}
