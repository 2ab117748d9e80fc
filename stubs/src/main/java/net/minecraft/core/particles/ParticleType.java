// Stand-in for Minecraft's ParticleType (net.minecraft.core.particles): a kind of particle, kept in the particle type registry.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {

    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) {
        this.overrideLimiter = overrideLimiter;
    }

    public boolean getOverrideLimiter() {
        return overrideLimiter;
    }

}
