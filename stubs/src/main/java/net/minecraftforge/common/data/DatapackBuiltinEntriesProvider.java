// Stand-in for Forge's DatapackBuiltinEntriesProvider (net.minecraftforge.common.data): writes the entries registry bootstraps make as data-pack files.
package net.minecraftforge.common.data;

import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.DataPackRegistryEvent;

public class DatapackBuiltinEntriesProvider implements DataProvider {

    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
                                          RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.builder = builder;
        this.modIds = modIds;
    }

    /** The element codec of every data-pack registry: the game's and those mods declared. */
    private static Map<ResourceKey<?>, Codec<?>> codecs() {
        Map<ResourceKey<?>, Codec<?>> ans = new HashMap<>();
        for (var d : RegistryDataLoader.WORLDGEN_REGISTRIES) ans.put(d.key(), d.elementCodec());
        for (var d : RegistryDataLoader.DIMENSION_REGISTRIES) ans.put(d.key(), d.elementCodec());
        for (var d : DataPackRegistryEvent.declared()) ans.put(d.key(), d.elementCodec());
        return ans;
    }

    /**
     * Builds the registries, then writes each entry of the given mods to
     * data/namespace/registry/path.json (a mod's own registry folder is prefixed with its namespace).
     * An entry of these mods that is referred to but never registered fails the run.
     */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CompletableFuture<?> run(CachedOutput out) {
        return registries.thenAccept(lookup -> {
            // The lookup handed in is not used here, because the registries come from the builder
            // alone. Forge's provider instead builds this builder's entries as a patch over the
            // given registries.
            var built = builder.build();
            var codecs = codecs();
            var ops = RegistryOps.create(JsonOps.INSTANCE, new RegistryOps.RegistryInfoLookup() {
                @Override
                public <E> Optional<RegistryOps.RegistryInfo<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
                    var reg = built.<E>registry(key);
                    return Optional.of(new RegistryOps.RegistryInfo<>(reg, reg));
                }
            });
            List<String> missing = new ArrayList<>();
            built.registries().forEach((key, reg) -> {
                for (var k : reg.unbound()) if (modIds.contains(k.m_135782_().m_135827_())) missing.add(k.toString());
            });
            if (!missing.isEmpty()) throw new IllegalStateException("Unbound values in registries: " + missing);
            built.registries().forEach((key, reg) -> {
                Codec codec = codecs.get(key);
                if (reg.entries().isEmpty()) return;
                if (codec == null) throw new IllegalStateException("No codec for registry " + key);
                var id = key.m_135782_();
                String folder = id.m_135827_().equals("minecraft") ? id.m_135815_() : id.m_135827_() + "/" + id.m_135815_();
                var paths = output.createPathProvider(PackOutput.Target.DATA_PACK, folder);
                for (var holder : reg.entries()) {
                    if (!modIds.contains(holder.key().m_135782_().m_135827_())) continue;
                    JsonElement json = (JsonElement) codec.encodeStart(ops, holder.m_203334_())
                            .getOrThrow(false, e -> {
                            });
                    DataProvider.saveStable(out, json, paths.json(holder.key().m_135782_()));
                }
            });
        });
    }

    @Override
    public String getName() {
        return "Registries";
    }

}
