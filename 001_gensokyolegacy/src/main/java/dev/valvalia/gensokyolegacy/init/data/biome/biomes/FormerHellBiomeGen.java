/*
 * Declares the datagen entries for the former_hell biome. The key fields tie the three overrides
 * together: configured() registers the rubble and lake configured features, and placed() builds
 * the matching _PF placed features from them. build() then lists those _PF keys in its feature
 * layers, next to the shared lists from AbstractBiomeGen.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.lake.LakeConfig;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.NetherPlacements;
import net.minecraft.data.worldgen.placement.TreePlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.VerticalAnchor;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.HeightRangePlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

public class FormerHellBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("former_hell");
	private static final ResourceKey<ConfiguredFeature<?, ?>> OLD_RUBBLE = cf("old_rubble");
	private static final ResourceKey<PlacedFeature> OLD_RUBBLE_PF = pf("old_rubble");
	private static final ResourceKey<ConfiguredFeature<?, ?>> FORMER_HELL_LAKE = cf("former_hell_lake");
	private static final ResourceKey<PlacedFeature> FORMER_HELL_LAKE_PF = pf("former_hell_lake");
	/**
	 * The lake key goes into a one-element list because the lakes layer is given a list of
	 * placed-feature keys.
	 */
	private static final List<ResourceKey<PlacedFeature>> FORMER_HELL_LAKE_STEP =
			List.of(FORMER_HELL_LAKE_PF);

	public FormerHellBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The spawn builder is left empty, so no mob spawns are set here. The underground layer
		// joins NETHER_COMMON, four vanilla placements and the local rubble deposit. Ores and
		// springs reuse the base-class OVERWORLD_ORES and SPRINGS lists unchanged.
		return biome(true, 0.8F, 0.4F,
				0x5A4A3A, 0x6A5A4A,
				0x7A6B52, 0x6B5C46,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(FORMER_HELL_LAKE_STEP)
						.ores(OVERWORLD_ORES)
						.underground(join(NETHER_COMMON, List.of(
								NetherPlacements.f_195286_,
								TreePlacements.f_195372_,
								NetherPlacements.f_195291_,
								NetherPlacements.f_195290_), List.of(OLD_RUBBLE_PF)
						))
						.springs(SPRINGS));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The palette weights total 8, so read as relative weights the four blocks get 3/8, 2/8,
		// 2/8 and 1/8 of the picks.
		FeatureUtils.m_254977_(ctx, OLD_RUBBLE, Feature.f_65763_, onStone(16, new Palette()
				.add(Blocks.f_50224_, 3)
				.add(Blocks.f_50079_, 2)
				.add(Blocks.f_50076_, 2)
				.add(Blocks.f_49994_, 1).build()
		));
		// The lake's mode and shape numbers are read by LakeConfig and the LAKE feature, not here.
		// Material takes four block states, and the trailing list is empty.
		FeatureUtils.m_254977_(ctx, FORMER_HELL_LAKE, GLWorldGen.LAKE.get(),
				new LakeConfig(LakeConfig.Mode.UNDERGROUND, 5,
						new LakeConfig.Shape(3, 20, 11, 3, 4, 6, 1),
						new LakeConfig.Material(Blocks.f_49990_.m_49966_(), Blocks.f_50016_.m_49966_(),
								Blocks.f_50222_.m_49966_(), Blocks.f_50016_.m_49966_()), List.of()));
	}

	@Override
	protected void placed(Registrar reg) {
		// RarityFilter with 4 gives a chunk on average one rubble attempt in every four chunks.
		reg.deposit(OLD_RUBBLE_PF, reg.feature(OLD_RUBBLE), RarityFilter.m_191900_(4));
		// placed() gets the full modifier chain. It is a 1 in 6 chance per chunk and a random
		// column in the chunk. The height is drawn between the bottom anchor and the anchor built
		// from 64. Last, BiomeFilter keeps the attempt only where the biome at that position lists
		// this feature.
		reg.placed(FORMER_HELL_LAKE_PF, reg.feature(FORMER_HELL_LAKE), RarityFilter.m_191900_(6), InSquarePlacement.m_191715_(),
				HeightRangePlacement.m_191680_(VerticalAnchor.m_158921_(), VerticalAnchor.m_158922_(64)), BiomeFilter.m_191561_());
	}
}
