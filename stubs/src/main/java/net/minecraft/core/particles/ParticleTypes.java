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

    private ParticleTypes() {
    }

    private static SimpleParticleType register(String name) {
        SimpleParticleType type = new SimpleParticleType(false);
        BuiltInRegistries.PARTICLE_TYPE.register(new ResourceLocation("minecraft", name), type);
        return type;
    }

}
