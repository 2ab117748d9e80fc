// Stand-in for Minecraft's Potion (net.minecraft.world.item.alchemy): a named set of effects.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;

import java.util.List;

public class Potion {
    private final List<MobEffectInstance> effects;

    public Potion(MobEffectInstance... effects) {
        this.effects = List.of(effects);
    }

    /** byName: the registered potion, or the empty potion for an unknown name */
    public static Potion m_43489_(String name) {
        ResourceLocation id = ResourceLocation.m_135820_(name);
        Potion potion = id == null ? null : BuiltInRegistries.f_256980_.m_7745_(id);
        return potion == null ? Potions.f_43598_ : potion;
    }

    /** getEffects */
    public List<MobEffectInstance> m_43488_() {
        return effects;
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.f_256980_.m_7981_(this);
        return id == null ? "unregistered potion" : id.toString();
    }
}
