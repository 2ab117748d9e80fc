// Stand-in for Minecraft's BootstapContext (net.minecraft.data.worldgen): what a registry bootstrap registers its entries through.
package net.minecraft.data.worldgen;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface BootstapContext<T> {

    /** register */
    Holder.Reference<T> m_255272_(ResourceKey<T> key, T value);

    /** lookup: the entries of another registry, by key */
    <S> HolderGetter<S> m_255420_(ResourceKey<? extends Registry<? extends S>> registry);

}
