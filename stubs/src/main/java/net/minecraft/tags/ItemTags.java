// Stand-in for Minecraft's ItemTags (net.minecraft.tags): item tag names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {

    public static final TagKey<Item> SHOVELS = TagKey.create(Registries.ITEM, new ResourceLocation("minecraft", "shovels"));

    private ItemTags() {
    }

}
