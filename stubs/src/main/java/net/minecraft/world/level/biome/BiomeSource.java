// Stand-in for Minecraft's BiomeSource (net.minecraft.world.level.biome): which biome lies where in a level.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * Dispatches its codec on type to only the fixed and multi_noise kinds, whereas Minecraft's
 * registry knows more, such as checkerboard.
 */
public abstract class BiomeSource {

    /** CODEC: {"type": id, ...fields of that kind} */
    public static final Codec<BiomeSource> f_47888_ = ResourceLocation.f_135803_.partialDispatch("type",
            src -> types().entrySet().stream().filter(e -> e.getValue() == src.codec()).findFirst()
                    .map(e -> DataResult.success(e.getKey()))
                    .orElseGet(() -> DataResult.error(() -> "Unknown biome source kind: " + src)),
            id -> types().containsKey(id) ? DataResult.success(types().get(id))
                    : DataResult.error(() -> "Unknown biome source type: " + id));

    /** The source kinds the stand-in can read and write, by type id. */
    private static Map<ResourceLocation, Codec<? extends BiomeSource>> types() {
        return Map.of(new ResourceLocation("minecraft", "fixed"), FixedBiomeSource.CODEC,
                new ResourceLocation("minecraft", "multi_noise"), MultiNoiseBiomeSource.CODEC);
    }

    protected abstract Codec<? extends BiomeSource> codec();

    /** getNoiseBiome: the biome at quart coordinates, with the level's climate sampler */
    public abstract net.minecraft.core.Holder<Biome> m_203407_(int x, int y, int z, Climate.Sampler sampler);

}
