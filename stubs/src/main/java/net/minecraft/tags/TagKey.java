// Stand-in for Minecraft's TagKey (net.minecraft.tags): a tag name within one registry.
package net.minecraft.tags;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {

    /** create */
    public static <T> TagKey<T> m_203882_(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        // Not interned as the game's are, though the record's equals still matches equal keys.
        return new TagKey<>(registry, location);
    }

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, ResourceLocation location) {
        return m_203882_(registry, location);
    }

    /** codec: the tag as a plain id */
    public static <T> Codec<TagKey<T>> m_203877_(ResourceKey<? extends Registry<T>> registry) {
        return ResourceLocation.f_135803_.xmap(id -> m_203882_(registry, id), TagKey::location);
    }

    /** the tag as "#namespace:path" */
    public static <T> Codec<TagKey<T>> hashedCodec(ResourceKey<? extends Registry<T>> registry) {
        return Codec.STRING.comapFlatMap(s -> {
            ResourceLocation id = s.startsWith("#") ? ResourceLocation.m_135820_(s.substring(1)) : null;
            return id == null ? DataResult.error(() -> "Not a tag id: " + s) : DataResult.success(m_203882_(registry, id));
        }, t -> "#" + t.location());
    }

    /** location (record component) */
    public ResourceLocation f_203868_() {
        return location;
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.m_135782_() + " / " + location + "]";
    }

}
