// Stand-in for Minecraft's DustParticleOptions (net.minecraft.core.particles): a coloured dust particle; drawing only.
package net.minecraft.core.particles;

import org.joml.Vector3f;

public class DustParticleOptions implements ParticleOptions {

    /**
     * An unregistered type, while the game returns its registered DUST type.
     */
    private static final ParticleType<DustParticleOptions> TYPE = new ParticleType<>(false);

    private final Vector3f color;
    private final float scale;

    public DustParticleOptions(Vector3f color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override
    public ParticleType<?> getType() {
        return TYPE;
    }
}
