/*
 * Keeps a placement only when the noise named by the key, sampled at pos's x and z with y fixed at
 * 0, lies in [min, max). The noise is looked up through the level on every test. below and atLeast
 * leave one side open by using the extreme double values.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementFilter;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Only places where the given normal noise sits inside a band.
 */
public class NoiseBandFilter extends PlacementFilter {

	/**
	 * Omitting min or max defaults it to the most negative or largest double, leaving that side of
	 * the band open.
	 */
	public static final Codec<NoiseBandFilter> CODEC = RecordCodecBuilder.create(i -> i.group(
			ResourceKey.m_195966_(Registries.f_256865_).fieldOf("noise")
					.forGetter(e -> e.noise),
			Codec.DOUBLE.optionalFieldOf("min", -Double.MAX_VALUE).forGetter(e -> e.min),
			Codec.DOUBLE.optionalFieldOf("max", Double.MAX_VALUE).forGetter(e -> e.max)
	).apply(i, NoiseBandFilter::new));

	/**
	 * Keeps values strictly less than max. With max 0.2, a value of exactly 0.2 is rejected.
	 */
	public static NoiseBandFilter below(ResourceKey<NormalNoise.NoiseParameters> noise, double max) {
		return new NoiseBandFilter(noise, -Double.MAX_VALUE, max);
	}

	/**
	 * Keeps values greater than or equal to min. With min 0.2, a value of exactly 0.2 passes.
	 */
	public static NoiseBandFilter atLeast(ResourceKey<NormalNoise.NoiseParameters> noise, double min) {
		return new NoiseBandFilter(noise, min, Double.MAX_VALUE);
	}

	private final ResourceKey<NormalNoise.NoiseParameters> noise;
	private final double min, max;

	public NoiseBandFilter(ResourceKey<NormalNoise.NoiseParameters> noise, double min, double max) {
		this.noise = noise;
		this.min = min;
		this.max = max;
	}

	@Override
	protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
		var sampler = ctx.m_191831_().m_6018_().m_7726_()
				.m_214994_().m_224560_(noise);
		// Y is fixed at 0, so the result depends only on x and z.
		double value = sampler.m_75380_(pos.m_123341_(), 0, pos.m_123343_());
		// The band is half-open: min is included and max is excluded.
		return value >= min && value < max;
	}

	@Override
	public PlacementModifierType<?> m_183327_() {
		return GLWorldGen.NOISE_BAND.get();
	}

}
