// Stand-in for Minecraft's Registry (net.minecraft.core): id <-> value maps of one registry, with tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * A concrete class here, while the game's Registry is an interface.
 */
public class Registry<T> implements HolderOwner<T>, HolderLookup.RegistryLookup<T>, Iterable<T> {

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<TagKey<T>, HolderSet.Named<T>> tags = new LinkedHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Adds value under id (binding the holder data named it by while it loaded); an id can be taken once. */
    public Holder.Reference<T> register(ResourceLocation id, T value) {
        Holder.Reference<T> ref = byLocation.get(id);
        if (ref != null && ref.m_203633_()) throw new IllegalStateException("Duplicate id " + id + " in " + key.m_135782_());
        if (ref == null) ref = Holder.Reference.m_254896_(this, ResourceKey.m_135785_(key, id));
        ref.bindValue(value);
        byLocation.put(id, ref);
        byValue.put(value, ref);
        return ref;
    }

    /** The holder of id, made unbound until register binds it when it is not there yet (as the game reads data packs). */
    public Holder.Reference<T> holder(ResourceKey<T> id) {
        return byLocation.computeIfAbsent(id.m_135782_(), l -> Holder.Reference.m_254896_(this, id));
    }

    public Holder.Reference<T> register(ResourceKey<T> id, T value) {
        return register(id.m_135782_(), value);
    }

    /** Puts the values into tag (keeping what is there) and refreshes the holders' tag sets. */
    public void addToTag(TagKey<T> tag, Collection<? extends T> values) {
        HolderSet.Named<T> set = tags.computeIfAbsent(tag, t -> new HolderSet.Named<>(this, t));
        List<Holder<T>> list = new ArrayList<>(set.contents());
        for (T v : values) {
            Holder.Reference<T> ref = byValue.get(v);
            if (ref == null) throw new IllegalArgumentException("Not registered in " + key.m_135782_() + ": " + v);
            if (!list.contains(ref)) list.add(ref);
        }
        set.bind(list);
        for (Holder.Reference<T> ref : byLocation.values()) {
            List<TagKey<T>> in = new ArrayList<>();
            for (HolderSet.Named<T> s : tags.values()) {
                if (s.contents().contains(ref)) in.add(s.key());
            }
            ref.bindTags(in);
        }
    }

    /** key */
    public ResourceKey<? extends Registry<T>> m_123023_() {
        return key;
    }

    /** getKey: the id of value, or null */
    @Nullable
    public ResourceLocation m_7981_(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().m_135782_();
    }

    @Nullable
    public ResourceLocation getKey(T value) {
        return m_7981_(value);
    }

    /** get(ResourceLocation): the value, or null */
    @Nullable
    public T m_7745_(@Nullable ResourceLocation id) {
        Holder.Reference<T> ref = byLocation.get(id);
        return ref == null ? null : ref.m_203334_();
    }

    @Nullable
    public T get(@Nullable ResourceLocation id) {
        return m_7745_(id);
    }

    /** getOptional(ResourceLocation) */
    public Optional<T> m_6612_(@Nullable ResourceLocation id) {
        return Optional.ofNullable(m_7745_(id));
    }
    /** getOptional(ResourceKey): the entry of that key's location */
    public Optional<T> getOptional(@Nullable ResourceKey<T> key) {
        return key == null ? Optional.empty() : m_6612_(key.m_135782_());
    }


    public Set<ResourceLocation> keySet() {
        return byLocation.keySet();
    }

    public int size() {
        return byLocation.size();
    }

    public Stream<T> stream() {
        return byLocation.values().stream().map(Holder.Reference::m_203334_);
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    /** getHolder(ResourceKey) */
    public Optional<Holder.Reference<T>> m_203636_(ResourceKey<T> id) {
        return Optional.ofNullable(byLocation.get(id.m_135782_()));
    }

    /** holders */
    public Stream<Holder.Reference<T>> m_203611_() {
        return byLocation.values().stream();
    }

    public Holder<T> wrapAsHolder(T value) {
        return m_263177_(value);
    }

    /** wrapAsHolder: the registry's holder of value, or a direct holder when it is not registered */
    public Holder<T> m_263177_(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.m_205709_(value);
    }

    /** getTag */
    public Optional<HolderSet.Named<T>> m_203431_(TagKey<T> tag) {
        return Optional.ofNullable(tags.get(tag));
    }

    public Optional<HolderSet.Named<T>> getTag(TagKey<T> tag) {
        return m_203431_(tag);
    }

    /** getTagOrEmpty */
    public Iterable<Holder<T>> m_206058_(TagKey<T> tag) {
        HolderSet.Named<T> set = tags.get(tag);
        return set == null ? List.of() : set;
    }

    /** byNameCodec: the value as its id */
    public Codec<T> m_194605_() {
        return ResourceLocation.f_135803_.comapFlatMap(id -> {
            T value = m_7745_(id);
            return value == null ? DataResult.error(() -> "Unknown registry key in " + key.m_135782_() + ": " + id) : DataResult.success(value);
        }, value -> {
            ResourceLocation id = m_7981_(value);
            // Encoding an unregistered value throws here; the game's codec returns an error
            // DataResult instead.
            if (id == null) throw new IllegalStateException("Unregistered value in " + key.m_135782_() + ": " + value);
            return id;
        });
    }

    /** holderByNameCodec: a registered holder as its id */
    public Codec<Holder<T>> m_206110_() {
        // Encoding a direct holder throws IllegalStateException here, where the game's codec
        // returns an error DataResult.
        return ResourceLocation.f_135803_.comapFlatMap(id -> {
            Holder.Reference<T> ref = byLocation.get(id);
            return ref == null ? DataResult.error(() -> "Unknown registry key in " + key.m_135782_() + ": " + id) : DataResult.success(ref);
        }, holder -> holder.m_203543_().orElseThrow(() -> new IllegalStateException("Direct holder in " + key.m_135782_())).m_135782_());
    }

    @Override
    public ResourceKey<? extends Registry<? extends T>> key() {
        return key;
    }

    @Override
    public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> id) {
        return m_203636_(id);
    }

    @Override
    public Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag) {
        return m_203431_(tag);
    }

    @Override
    public String toString() {
        return "Registry[" + key.m_135782_() + "]";
    }

}
