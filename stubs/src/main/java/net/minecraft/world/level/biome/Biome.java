// Stand-in for Minecraft's Biome (net.minecraft.world.level.biome): one biome; the stand-in carries no climate or effects yet.
package net.minecraft.world.level.biome;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;
import net.minecraft.util.Unit;

public class Biome {

    /** DIRECT_CODEC: the stand-in's biomes have no data to write, so inline biomes give an error result */
    public static final Codec<Biome> f_47429_ = Codec.unit(Unit.INSTANCE).flatXmap(
            u -> DataResult.error(() -> "Biomes can only be referenced by id in the stand-in"),
            b -> DataResult.error(() -> "Biomes can only be referenced by id in the stand-in"));

    /** CODEC: a biome holder, by id where registries are known */
    public static final Codec<Holder<Biome>> f_47431_ = RegistryFileCodec.m_135589_(Registries.f_256952_, f_47429_);

}
