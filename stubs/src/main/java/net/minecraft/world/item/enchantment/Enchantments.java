// Stand-in for Minecraft's Enchantments (net.minecraft.world.item.enchantment): the game's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {

    /** BLOCK_EFFICIENCY, BLOCK_FORTUNE and MENDING: the centipede pickaxe's presets (at their top levels 5, 3, 1) */
    public static final Enchantment f_44984_ = new Enchantment(new ResourceLocation("minecraft", "efficiency"));
    public static final Enchantment f_44987_ = new Enchantment(new ResourceLocation("minecraft", "fortune"));
    public static final Enchantment f_44962_ = new Enchantment(new ResourceLocation("minecraft", "mending"));

    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = new Enchantment(new ResourceLocation("minecraft", "silk_touch"));
    public static final Enchantment SILK_TOUCH = f_44985_;

}
