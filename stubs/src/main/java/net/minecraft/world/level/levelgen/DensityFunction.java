// Stand-in for Minecraft's DensityFunction (net.minecraft.world.level.levelgen): a function of block position that shapes noise terrain; the stand-in keeps its structure for data generation and evaluates nothing.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryFileCodec;

public interface DensityFunction {

    /** A density function holder, by id where registries are known. */
    Codec<Holder<DensityFunction>> CODEC = RegistryFileCodec.m_135589_(Registries.f_257040_, DensityFunctions.CODEC);

    /** clamp(min, max) */
    default DensityFunction m_208220_(double min, double max) {
        return DensityFunctions.op("clamp", this, min, max);
    }

    /** quarterNegative */
    default DensityFunction m_208233_() {
        return DensityFunctions.op("quarter_negative", this);
    }

    /** squeeze */
    default DensityFunction m_208234_() {
        return DensityFunctions.op("squeeze", this);
    }

}
