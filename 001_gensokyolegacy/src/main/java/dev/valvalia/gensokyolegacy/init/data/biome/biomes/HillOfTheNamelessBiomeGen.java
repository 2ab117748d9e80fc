/*
 * Builds meadow-style biome data around one custom flower patch. configured() defines the patch,
 * placed() wraps it with a count of 7, and build() lists it with GensokyoBiomeFeatures.STONES_PF
 * after MEADOW_GROUND in the vegetation slot. The configured and placed flower keys share one name
 * string but are linked only by reg.feature(HILL_FLOWERS) in placed().
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * 無名の丘 — the Hill of the Nameless: meadow ground with stones and flower patches.
 */
public class HillOfTheNamelessBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("hill_of_the_nameless");

	private static final ResourceKey<ConfiguredFeature<?, ?>> HILL_FLOWERS = cf("hill_of_the_nameless_flowers");
	private static final ResourceKey<PlacedFeature> HILL_FLOWERS_PF = pf("hill_of_the_nameless_flowers");

	public HillOfTheNamelessBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// Besides vegetation, this sets lava lakes, ores including the EMERALD list, the INFESTED
		// underground list, springs and the freeze top layer. It matches the mountain interior's
		// ore and underground choices.
		return biome(true, 0.3f, 0.4f, 0x4A7A86, 0x8AA0B0, 0x87A06A, 0x5F724B,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD))
						.underground(INFESTED)
						.springs(SPRINGS)
						.vegetation(join(MEADOW_GROUND, List.of(GensokyoBiomeFeatures.STONES_PF, HILL_FLOWERS_PF)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// Four palette entries are weighted 4, 3, 2 and 2, a total of 11, so the first block
		// appears about 4 times in 11. onDirt gets 32 as its first argument.
		FeatureUtils.m_254977_(ctx, HILL_FLOWERS, Feature.f_65763_, onDirt(32, new Palette()
				.add(Blocks.f_50071_, 4)
				.add(Blocks.f_50120_, 3)
				.add(Blocks.f_50114_, 2)
				.add(Blocks.f_50359_, 2)
				.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// cover with a count of 7 runs the flower patch seven times.
		reg.cover(HILL_FLOWERS_PF, reg.feature(HILL_FLOWERS), CountPlacement.m_191628_(7));
	}

}
