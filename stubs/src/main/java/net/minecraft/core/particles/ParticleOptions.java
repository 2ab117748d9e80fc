// Stand-in for Minecraft's ParticleOptions (net.minecraft.core.particles): what a particle is spawned with.
package net.minecraft.core.particles;

public interface ParticleOptions {

    /** getType */
    ParticleType<?> getType();

}
