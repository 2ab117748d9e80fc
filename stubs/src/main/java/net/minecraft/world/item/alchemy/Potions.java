// Stand-in for Minecraft's Potions (net.minecraft.world.item.alchemy): the vanilla potions the mod names.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only three potions, where the game registers every vanilla potion.
 */
public class Potions {
    /** EMPTY */
    public static final Potion f_43598_ = register("empty", new Potion());
    public static final Potion MUNDANE = register("mundane", new Potion());
    public static final Potion STRONG_REGENERATION = register("strong_regeneration",
            new Potion(new net.minecraft.world.effect.MobEffectInstance(net.minecraft.world.effect.MobEffects.REGENERATION, 450, 1)));

    private static Potion register(String id, Potion potion) {
        BuiltInRegistries.f_256980_.register(new ResourceLocation("minecraft", id), potion);
        return potion;
    }
}
