// Stand-in for Minecraft's Enchantment (net.minecraft.world.item.enchantment): an enchantment, known by its id in a stack's Enchantments list.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantment {

    private final ResourceLocation id;

    public Enchantment(ResourceLocation id) {
        this.id = id;
    }

    public ResourceLocation getId() {
        return id;
    }

}
