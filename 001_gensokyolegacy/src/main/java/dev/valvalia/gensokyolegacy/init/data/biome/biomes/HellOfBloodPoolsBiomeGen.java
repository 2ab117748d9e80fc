/*
 * Builds this biome's data in three parts: build() assembles the biome from the shared layer
 * builder, configured() registers two block patches under keys made by cf(), and placed() wraps
 * each patch in a placed feature under the pf() key of the same name. build() refers only to
 * placed keys. BLOOD_DEPOSIT_PF and BONE_PILE_PF therefore resolve only after placed() has
 * registered them against their configured keys. Vanilla placement keys are merged through join
 * alongside the class's own two.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.MiscOverworldPlacements;
import net.minecraft.data.worldgen.placement.NetherPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Hell of Blood Pools — blood deposits and bone piles over nether-style underground features.
 */
public class HellOfBloodPoolsBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("hell_of_blood_pools");

	/**
	 * This is a single-entry list so it can go to localMods, which takes a list like the other
	 * layer slots.
	 */
	private static final List<ResourceKey<PlacedFeature>> NETHER_BLOOD_PILLARS = List.of(NetherPlacements.f_195292_);

	private static final ResourceKey<ConfiguredFeature<?, ?>> BLOOD_DEPOSIT = cf("blood_deposit");
	private static final ResourceKey<PlacedFeature> BLOOD_DEPOSIT_PF = pf("blood_deposit");
	private static final ResourceKey<ConfiguredFeature<?, ?>> BONE_PILE = cf("bone_pile");
	private static final ResourceKey<PlacedFeature> BONE_PILE_PF = pf("bone_pile");

	public HellOfBloodPoolsBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		// The underground slot joins three lists: the shared nether set, one vanilla placement,
		// and this biome's own deposit and bone pile keys. The deposit and bone pile keys work
		// only because placed() registers them.
		return biome(true, 1.2f, 0f, 0x6D1420, 0x5C1414, 0x7A2A2A, 0x6A2424,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.localMods(NETHER_BLOOD_PILLARS)
						.ores(join(OVERWORLD_ORES, List.of(MiscOverworldPlacements.f_195268_)))
						.underground(join(NETHER_COMMON, List.of(NetherPlacements.f_195291_), List.of(BLOOD_DEPOSIT_PF, BONE_PILE_PF)))
						.springs(SPRINGS));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The weights 3, 2 and 2 sum to 7, so the first block makes up about 3 of every 7 picks.
		// onStone receives 20 as its first argument, against 12 for the bone pile below.
		FeatureUtils.m_254977_(ctx, BLOOD_DEPOSIT, Feature.f_65763_, onStone(20, new Palette()
				.add(Blocks.f_50134_, 3)
				.add(Blocks.f_50699_, 2)
				.add(Blocks.f_50173_, 2)
				.build()));
		FeatureUtils.m_254977_(ctx, BONE_PILE, Feature.f_65763_, onStone(12, new Palette()
				.add(Blocks.f_50453_, 3)
				.add(Blocks.f_50135_, 2)
				.add(Blocks.f_50310_, 1)
				.build()));
	}

	@Override
	protected void placed(Registrar reg) {
		// CountPlacement repeats the deposit 3 times. The bone pile instead goes through
		// RarityFilter, which passes on average once in 6 tries, so bone piles are far sparser
		// than deposits.
		reg.deposit(BLOOD_DEPOSIT_PF, reg.feature(BLOOD_DEPOSIT), CountPlacement.m_191628_(3));
		reg.deposit(BONE_PILE_PF, reg.feature(BONE_PILE), RarityFilter.m_191900_(6));
	}

}
