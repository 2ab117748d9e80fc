// Stand-in for Minecraft's Items (net.minecraft.world.item): the vanilla items the mod names, registered on first use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Apart from the rocket, every entry is a plain Item with default properties, registered when this
 * class loads, so unlike Minecraft's shears, pickaxe, torch and stone they carry no tool,
 * durability or block behaviour of their own.
 */
public class Items {
    /** AIR: the empty item */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** TORCH: what lights a censer */
    public static final Item f_42000_ = register("torch", new Item(new Item.Properties()));
    /** EMERALD, GOLD_NUGGET and GOLD_BLOCK: what a donation box takes (a block worth 81 nuggets) */
    public static final Item f_42616_ = register("emerald", new Item(new Item.Properties()));    public static final Item TNT = register("tnt", new Item(new Item.Properties()));

    public static final Item f_42587_ = register("gold_nugget", new Item(new Item.Properties()));
    public static final Item f_41912_ = register("gold_block", new Item(new Item.Properties()));
    /** SHEARS */
    public static final Item f_42574_ = register("shears", new Item(new Item.Properties()));
    /** BARRIER: the icon of a place with none set */
    public static final Item f_42127_ = register("barrier", new Item(new Item.Properties()));
    /** COOKIE: the character interaction page's icon */
    public static final Item f_42572_ = register("cookie", new Item(new Item.Properties()));
    /** DIAMOND_PICKAXE */
    public static final Item f_42390_ = register("diamond_pickaxe", new Item(new Item.Properties()));
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    /** STONE: the block's item, found by the block's id */
    public static final Item STONE = register("stone", new Item(new Item.Properties()));
    /** STONE: the umbrella's default place icon */
    public static final Item f_41905_ = STONE;
    /** FIREWORK_ROCKET */
    public static final Item f_42688_ = register("firework_rocket", new FireworkRocketItem(new Item.Properties()));

    /** DIORITE */
    public static final Item f_42064_ = register("diorite", new Item(new Item.Properties()));
    /** ANDESITE */
    public static final Item f_42170_ = register("andesite", new Item(new Item.Properties()));
    /** SMOOTH_STONE */
    public static final Item f_41994_ = register("smooth_stone", new Item(new Item.Properties()));
    /** COAL */
    public static final Item f_42413_ = register("coal", new Item(new Item.Properties()));
    public static final Item COAL = f_42413_;
    /** COPPER_INGOT */
    public static final Item f_151052_ = register("copper_ingot", new Item(new Item.Properties()));
    /** AMETHYST_SHARD */
    public static final Item f_151049_ = register("amethyst_shard", new Item(new Item.Properties()));
    /** IRON_INGOT */
    public static final Item f_42416_ = register("iron_ingot", new Item(new Item.Properties()));
    /** REDSTONE */
    public static final Item f_42451_ = register("redstone", new Item(new Item.Properties()));
    /** GOLD_INGOT */
    public static final Item f_42417_ = register("gold_ingot", new Item(new Item.Properties()));
    /** SLIME_BALL */
    public static final Item f_42518_ = register("slime_ball", new Item(new Item.Properties()));
    /** BLAZE_ROD */
    public static final Item f_42585_ = register("blaze_rod", new Item(new Item.Properties()));
    /** ECHO_SHARD */
    public static final Item f_220224_ = register("echo_shard", new Item(new Item.Properties()));

    /** DIAMOND, NETHERITE_SCRAP and HEART_OF_THE_SEA: what the ufo and a party gift give */
    public static final Item f_42415_ = register("diamond", new Item(new Item.Properties()));
    public static final Item f_42419_ = register("netherite_scrap", new Item(new Item.Properties()));
    public static final Item f_42716_ = register("heart_of_the_sea", new Item(new Item.Properties()));

    private static Item register(String id, Item item) {
        BuiltInRegistries.f_257033_.register(new ResourceLocation("minecraft", id), item);
        return item;
    }
}
