// Stand-in for Minecraft's NoiseRouterData (net.minecraft.world.level.levelgen): the game's own density functions and routers, named by key.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/** The keys carry the ids of the game's overworld functions the mod's use names (continents, erosion, depth, factor). */
public class NoiseRouterData {

    /** The continentalness function (as GensokyoDimension reads it). */
    public static final ResourceKey<DensityFunction> f_209451_ = key("overworld/continents");
    /** The erosion function. */
    public static final ResourceKey<DensityFunction> f_209452_ = key("overworld/erosion");
    /** The factor function. */
    public static final ResourceKey<DensityFunction> f_209454_ = key("overworld/factor");
    /** The depth function. */
    public static final ResourceKey<DensityFunction> f_209455_ = key("overworld/depth");

    protected NoiseRouterData() {
    }

    private static ResourceKey<DensityFunction> key(String path) {
        return ResourceKey.m_135785_(Registries.f_257040_, new ResourceLocation("minecraft", path));
    }

    /**
     * overworld(densities, noises, large, amplified): the stand-in's router refers, through
     * densities, to continentalness, erosion and depth in three slots and to the overworld sloped
     * cheese as the final density; every other slot is 0.
     */
    public static NoiseRouter m_255262_(HolderGetter<DensityFunction> densities, HolderGetter<NormalNoise.NoiseParameters> noises,
                                         boolean large, boolean amplified) {
        // Ignores noises, large and amplified. The game switches to the large-biome continents,
        // erosion and depth when large is set, fills every slot, and wraps the sloped cheese with
        // caves and slides to make the final density.
        DensityFunction zero = DensityFunctions.m_208264_(0);
        DensityFunction continents = new DensityFunctions.HolderHolder(densities.m_255043_(f_209451_));
        DensityFunction erosion = new DensityFunctions.HolderHolder(densities.m_255043_(f_209452_));
        DensityFunction depth = new DensityFunctions.HolderHolder(densities.m_255043_(f_209455_));
        DensityFunction cheese = new DensityFunctions.HolderHolder(densities.m_255043_(
                ResourceKey.m_135785_(Registries.f_257040_, new ResourceLocation("minecraft", "overworld/sloped_cheese"))));
        return new NoiseRouter(zero, zero, zero, zero, zero, zero, continents, erosion, depth, zero, zero, cheese, zero, zero, zero);
    }

}
