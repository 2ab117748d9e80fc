/*
 * A noise-based chunk generator whose fluid picker places lava below y -46 and the settings' fluid
 * at sea level elsewhere. The codec stores the biome source and the noise settings, the two values
 * the constructor takes. The picker is built lazily and memoized, then given both to the inherited
 * f_188607_ field and to gensokyo$fluidPicker.
 */
package dev.valvalia.gensokyolegacy.content.dimension;

import com.google.common.base.Suppliers;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Aquifer;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

public class GensokyoChunkGenerator extends NoiseBasedChunkGenerator {

	public static final Codec<GensokyoChunkGenerator> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			BiomeSource.f_47888_.fieldOf("biome_source").forGetter(ChunkGenerator::m_62218_),
			NoiseGeneratorSettings.f_64431_.fieldOf("settings")
					.forGetter(NoiseBasedChunkGenerator::m_224341_)
	).apply(instance, GensokyoChunkGenerator::new));

	/** Fluid below this level is lava. */
	private static final int LAVA_LEVEL = -46;

	private final Supplier<Aquifer.FluidPicker> fluidPicker;

	public GensokyoChunkGenerator(BiomeSource biomeSource, Holder<NoiseGeneratorSettings> settings) {
		super(biomeSource, settings);
		// memoize delays reading the settings until the first get and returns that same picker
		// afterwards.
		this.fluidPicker = Suppliers.memoize(() -> {
			var lava = Blocks.f_49991_.m_49966_();
			var water = settings.m_203334_().f_64441_();
			int seaLevel = settings.m_203334_().f_64444_();
			return (x, y, z) -> {
				// The comparison is strict. y -47 gets lava at level -46, while y -46 and above
				// get the settings' fluid at sea level, whatever x and z are.
				if (y < LAVA_LEVEL) {
					return new Aquifer.FluidStatus(LAVA_LEVEL, lava);
				} else {
					return new Aquifer.FluidStatus(seaLevel, water);
				}
			};
		});
		// The inherited field and the getter hold the same supplier, so both yield one picker
		// instance.
		this.f_188607_ = this.fluidPicker;
	}

	public Supplier<Aquifer.FluidPicker> gensokyo$fluidPicker() {
		return this.fluidPicker;
	}

	@Override
	protected Codec<? extends ChunkGenerator> m_6909_() {
		return CODEC;
	}

}
