// Stand-in for Minecraft's DamageTypes (net.minecraft.world.damagesource): the keys of the vanilla damage types the mod names.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class DamageTypes {

    /**
     * This stub has three keys; Minecraft's DamageTypes declares one per vanilla damage type.
     */
    public static final ResourceKey<DamageType> FALL = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "fall"));
    public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "out_of_world"));
    public static final ResourceKey<DamageType> PLAYER_ATTACK = ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation("minecraft", "player_attack"));

    private DamageTypes() {
    }
}
