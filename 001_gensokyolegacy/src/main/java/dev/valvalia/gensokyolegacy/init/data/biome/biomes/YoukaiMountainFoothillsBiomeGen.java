/*
 * Builds the "youkai_mountain_foothills" biome, reusing the shared MAPLE_TREES configured feature,
 * so it has no configured override and only places those trees sparsely. Unlike the lowland biomes
 * it adds EMERALD to the ore lists and INFESTED as an underground step.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public class YoukaiMountainFoothillsBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("youkai_mountain_foothills");

	/**
	 * Only the placed feature is new here; the configured trees come from GensokyoBiomeFeatures.
	 */
	private static final ResourceKey<PlacedFeature> MAPLE_TREES_PF = pf("foothills_maple_trees");

	public YoukaiMountainFoothillsBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.6f, 0.5f, 0x46707D, 0x8496A8, 0x6F8A58, 0x617C4E, new MobSpawnSettings.Builder(),
				layers(ctx).lakes(LAVA_LAKES).ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, EMERALD)).underground(INFESTED)
						.springs(SPRINGS).vegetation(
								join(CLIFF_FLOOR, List.of(MAPLE_TREES_PF, GensokyoBiomeFeatures.STONES_PF, GensokyoBiomeFeatures.FOOTHILL_MOSS_PF,
										GensokyoBiomeFeatures.MAPLE_FALLEN_LEAVES_PF))).topLayer(FREEZE_TOP_LAYER)
		);
	}

	@Override
	protected void placed(Registrar reg) {
		// A count of 2, against 6 in the tengu settlement, over the same configured trees.
		reg.trees(MAPLE_TREES_PF, reg.feature(GensokyoBiomeFeatures.MAPLE_TREES), CountPlacement.m_191628_(2));
	}

}
