// Stand-in for Minecraft's MobEffects (net.minecraft.world.effect): the vanilla effects the mod names.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class MobEffects {
    /** POISON (by its use: harmful food effect) */
    public static final MobEffect f_19614_ = register("poison", new MobEffect(MobEffectCategory.HARMFUL, 0x40A040));
    /** WITHER (by its use: harmful food effect) */
    public static final MobEffect f_19615_ = register("wither", new MobEffect(MobEffectCategory.HARMFUL, 0x303030));

    private static MobEffect register(String id, MobEffect effect) {
        BuiltInRegistries.f_256974_.register(new ResourceLocation("minecraft", id), effect);
        return effect;
    }
}
