// Stand-in for Registrate's RegistrateTagsProvider (com.tterrag.registrate.providers): the tag data provider of one registry.
package com.tterrag.registrate.providers;

import com.tterrag.registrate.AbstractRegistrate;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.common.data.ExistingFileHelper;

/**
 * Unlike Registrate's own, which extends Minecraft's TagsProvider, this stub is no DataProvider
 * and has no tag-adding methods, so RegistrateDataProvider never writes tags through it.
 */
public abstract class RegistrateTagsProvider<T> implements RegistrateProvider {

    protected final AbstractRegistrate<?> owner;
    protected final ProviderType<?> type;
    protected final String name;
    protected final PackOutput output;
    protected final ResourceKey<? extends Registry<T>> registry;

    protected RegistrateTagsProvider(AbstractRegistrate<?> owner, ProviderType<?> type, String name, PackOutput output,
                                     ResourceKey<? extends Registry<T>> registry) {
        this.owner = owner;
        this.type = type;
        this.name = name;
        this.output = output;
        this.registry = registry;
    }

    public static class Impl<T> extends RegistrateTagsProvider<T> {

        private final CompletableFuture<HolderLookup.Provider> lookup;
        private final ExistingFileHelper existingFileHelper;

        public Impl(AbstractRegistrate<?> owner, ProviderType<?> type, String name, PackOutput output,
                    ResourceKey<? extends Registry<T>> registry, CompletableFuture<HolderLookup.Provider> lookup,
                    ExistingFileHelper existingFileHelper) {
            super(owner, type, name, output, registry);
            this.lookup = lookup;
            this.existingFileHelper = existingFileHelper;
        }

    }

}
