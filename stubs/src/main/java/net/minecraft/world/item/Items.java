// Stand-in for Minecraft's Items (net.minecraft.world.item): the vanilla items the mod names, registered on first use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    /** AIR: the empty item */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** the item that lights a censer (named by its field; its vanilla id is not shown by the code) */
    public static final Item f_42000_ = register("f_42000_", new Item(new Item.Properties()));
    /** FIREWORK_ROCKET */
    public static final Item f_42688_ = register("firework_rocket", new FireworkRocketItem(new Item.Properties()));

    private static Item register(String id, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
