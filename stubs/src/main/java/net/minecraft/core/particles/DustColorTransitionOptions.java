// Stand-in for Minecraft's DustColorTransitionOptions (net.minecraft.core.particles): a dust particle fading from one colour to another; drawing only.
package net.minecraft.core.particles;

public class DustColorTransitionOptions implements ParticleOptions {

    private static final ParticleType<DustColorTransitionOptions> TYPE = new ParticleType<>(false);

    /** SCULK_TO_REDSTONE */
    public static final DustColorTransitionOptions f_175752_ = new DustColorTransitionOptions();

    @Override
    public ParticleType<?> getType() {
        return TYPE;
    }

}
