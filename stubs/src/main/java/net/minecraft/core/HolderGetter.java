// Stand-in for Minecraft's HolderGetter (net.minecraft.core): finds holders by key and tag sets by tag.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public interface HolderGetter<T> {

    /** get(ResourceKey) */
    Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);

    /** get(TagKey) */
    Optional<HolderSet.Named<T>> m_254901_(TagKey<T> tag);

    /** getOrThrow(ResourceKey) */
    default Holder.Reference<T> m_255043_(ResourceKey<T> key) {
        return m_254902_(key).orElseThrow(() -> new IllegalStateException("Missing element " + key));
    }

}
