/*
 * Collects registry bootstraps for data generation into one shared RegistrySetBuilder, and makes
 * tag provider types for registries given by key. Each add call passes its key and bootstrap to
 * that builder, and builder() returns the same instance, so it holds every add made before it is
 * read.
 */
package dev.valvalia.gensokyolegacy.compat.datagen;

import com.tterrag.registrate.AbstractRegistrate;
import com.tterrag.registrate.providers.ProviderType;
import com.tterrag.registrate.providers.RegistrateTagsProvider;
import com.tterrag.registrate.util.nullness.NonNullBiFunction;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.data.event.GatherDataEvent;

public class DataProviderInitializer {

	private final RegistrySetBuilder builder = new RegistrySetBuilder();

	public <T> void add(ResourceKey<? extends Registry<T>> key, RegistrySetBuilder.RegistryBootstrap<T> bootstrap) {
		builder.m_254916_(key, bootstrap);
	}

	public RegistrySetBuilder builder() {
		return builder;
	}

	public static <T> ProviderType<RegistrateTagsProvider.Impl<T>> dynamicTag(
			String type, ResourceKey<? extends Registry<T>> key) {
		// The provider type is registered under "tags/" plus type, so type "biome" gives
		// "tags/biome". Its factory builds a tags provider from the registrate and from the gather
		// event's pack output, lookup provider and existing-file helper.
		return ProviderType.register("tags/" + type, pvd -> ((reg, e) -> new RegistrateTagsProvider.Impl<T>(
				(AbstractRegistrate<?>) reg, pvd, type, e.getGenerator().getPackOutput(),
				key, e.getLookupProvider(), e.getExistingFileHelper()
		)));
	}

}
