// Stand-in for Minecraft's NoiseRouter (net.minecraft.world.level.levelgen): the density functions a noise generator samples, one per slot.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Slots the mod's code names by field keep that name in Java; each is written under the game's name. */
public record NoiseRouter(DensityFunction barrier, DensityFunction fluidLevelFloodedness, DensityFunction f_209380_,
                          DensityFunction f_209381_, DensityFunction temperature, DensityFunction vegetation,
                          DensityFunction f_209386_, DensityFunction f_209387_, DensityFunction f_209388_,
                          DensityFunction f_209389_, DensityFunction f_209390_, DensityFunction f_209391_,
                          DensityFunction f_209392_, DensityFunction f_209393_, DensityFunction f_209394_) {

    /**
     * Every slot goes through this stub's DensityFunctions.CODEC, so slots are written in its
     * type-and-args form, which the game's router codec would not read.
     */
    public static final Codec<NoiseRouter> CODEC = RecordCodecBuilder.create(i -> i.group(
            DensityFunctions.CODEC.fieldOf("barrier").forGetter(NoiseRouter::barrier),
            DensityFunctions.CODEC.fieldOf("fluid_level_floodedness").forGetter(NoiseRouter::fluidLevelFloodedness),
            DensityFunctions.CODEC.fieldOf("fluid_level_spread").forGetter(NoiseRouter::f_209380_),
            DensityFunctions.CODEC.fieldOf("lava").forGetter(NoiseRouter::f_209381_),
            DensityFunctions.CODEC.fieldOf("temperature").forGetter(NoiseRouter::temperature),
            DensityFunctions.CODEC.fieldOf("vegetation").forGetter(NoiseRouter::vegetation),
            DensityFunctions.CODEC.fieldOf("continents").forGetter(NoiseRouter::f_209386_),
            DensityFunctions.CODEC.fieldOf("erosion").forGetter(NoiseRouter::f_209387_),
            DensityFunctions.CODEC.fieldOf("depth").forGetter(NoiseRouter::f_209388_),
            DensityFunctions.CODEC.fieldOf("ridges").forGetter(NoiseRouter::f_209389_),
            DensityFunctions.CODEC.fieldOf("initial_density_without_jaggedness").forGetter(NoiseRouter::f_209390_),
            DensityFunctions.CODEC.fieldOf("final_density").forGetter(NoiseRouter::f_209391_),
            DensityFunctions.CODEC.fieldOf("vein_toggle").forGetter(NoiseRouter::f_209392_),
            DensityFunctions.CODEC.fieldOf("vein_ridged").forGetter(NoiseRouter::f_209393_),
            DensityFunctions.CODEC.fieldOf("vein_gap").forGetter(NoiseRouter::f_209394_)
    ).apply(i, NoiseRouter::new));

}
