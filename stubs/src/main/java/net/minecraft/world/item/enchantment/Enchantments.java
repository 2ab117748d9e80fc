// Stand-in for Minecraft's Enchantments (net.minecraft.world.item.enchantment): the game's enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {

    /*
     * The centipede pickaxe's preset enchantments, named by field only; each is kept under that
     * field name, since the field alone does not tell which enchantment it is.
     */
    public static final Enchantment f_44984_ = new Enchantment(new ResourceLocation("minecraft", "f_44984_"));
    public static final Enchantment f_44987_ = new Enchantment(new ResourceLocation("minecraft", "f_44987_"));
    public static final Enchantment f_44962_ = new Enchantment(new ResourceLocation("minecraft", "f_44962_"));

    /** SILK_TOUCH */
    public static final Enchantment f_44985_ = new Enchantment(new ResourceLocation("minecraft", "silk_touch"));
    public static final Enchantment SILK_TOUCH = f_44985_;

}
