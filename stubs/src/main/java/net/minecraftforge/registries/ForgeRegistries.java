// Stand-in for Forge's ForgeRegistries (net.minecraftforge.registries): Forge views of the game registries, and keys of Forge's own.
package net.minecraftforge.registries;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {

    /**
     * Only ITEMS here; Forge's ForgeRegistries has a field for each registry.
     */
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>(Registries.ITEM);

    private ForgeRegistries() {
    }

    /** The keys of Forge's own registries. */
    public static final class Keys {

        public static final net.minecraft.resources.ResourceKey<net.minecraft.core.Registry<com.mojang.serialization.Codec<? extends net.minecraftforge.common.loot.IGlobalLootModifier>>> GLOBAL_LOOT_MODIFIER_SERIALIZERS =
                net.minecraft.resources.ResourceKey.m_135788_(new net.minecraft.resources.ResourceLocation("forge", "global_loot_modifier_serializers"));
    }

}
