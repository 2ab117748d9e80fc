// Stand-in for Minecraft's ParticleTypes (net.minecraft.core.particles): the game's particle types.
package net.minecraft.core.particles;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {

    // Ids below are read off the uses (censer smoke and flame); only the registry entry depends on them.
    /** SMOKE */
    public static final SimpleParticleType f_123762_ = register("smoke");
    /** FLAME */
    public static final SimpleParticleType f_123744_ = register("flame");

    /** CLOUD (the fancy fan) and SPLASH (the anchors) */
    public static final SimpleParticleType f_123796_ = register("cloud");
    public static final SimpleParticleType f_123769_ = register("splash");
    /** END_ROD: the gravestone ritual's particles */
    public static final SimpleParticleType f_123810_ = register("end_rod");
    /** HAPPY_VILLAGER: the treasure tower's beam */
    public static final SimpleParticleType f_123748_ = register("happy_villager");

    /** ITEM */
    public static final ParticleType<ItemParticleOption> f_123752_ = registerItem();

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

    private static ParticleType<ItemParticleOption> registerItem() {
        ParticleType<ItemParticleOption> type = new ParticleType<>(false);
        BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", "item"), type);
        return type;
    }

}
