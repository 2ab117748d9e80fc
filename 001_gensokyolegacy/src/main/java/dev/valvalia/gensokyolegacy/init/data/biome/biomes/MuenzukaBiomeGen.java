/*
 * Builds the biome data with the most custom parts in this group. configured() registers six
 * configured features and placed() registers seven placements through cover, trees, litter and
 * floor. build() puts the podzol disk in the ore slot and the other six after eight vanilla
 * vegetation placements. The tree placement has no configured() entry; it takes the configured key
 * held by TreeFeatures.TreeType.PURPLE_CHERRY. Each placed key listed in build() resolves only
 * once placed() has registered it.
 */
package dev.valvalia.gensokyolegacy.init.data.biome.biomes;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.TreeFeatures;
import dev.valvalia.gensokyolegacy.init.data.biome.AbstractBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.GensokyoBiomeFeatures;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLFurniture;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.util.List;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.data.worldgen.placement.CavePlacements;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.DiskConfiguration;
import net.minecraft.world.level.levelgen.feature.stateproviders.RuleBasedBlockStateProvider;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.RarityFilter;

/**
 * Muenzuka (無縁塚) — purple cherry trees and fallen leaves, podzol disks,
 * grave markers, gravestones, stone lanterns and ghost flowers.
 */
public class MuenzukaBiomeGen extends AbstractBiomeGen {

	public static final ResourceKey<Biome> KEY = biome("muenzuka");

	private static final ResourceKey<ConfiguredFeature<?, ?>> PODZOL_DISK = cf("muenzuka_podzol_disk");
	private static final ResourceKey<PlacedFeature> PODZOL_PF = pf("muenzuka_podzol");
	private static final ResourceKey<ConfiguredFeature<?, ?>> GRAVE_MARKER = cf("grave_marker");
	private static final ResourceKey<PlacedFeature> GRAVE_MARKER_PF = pf("grave_marker");
	private static final ResourceKey<ConfiguredFeature<?, ?>> GRAVESTONE = cf("gravestone");
	private static final ResourceKey<PlacedFeature> GRAVESTONE_PF = pf("gravestone");
	private static final ResourceKey<ConfiguredFeature<?, ?>> STONE_LANTERN = cf("stone_lantern");
	private static final ResourceKey<PlacedFeature> STONE_LANTERN_PF = pf("stone_lantern");
	private static final ResourceKey<ConfiguredFeature<?, ?>> GHOST_FLOWERS = cf("ghost_flowers");
	private static final ResourceKey<PlacedFeature> GHOST_FLOWERS_PF = pf("ghost_flowers");
	/**
	 * This key is placed only; its configured feature comes from the PURPLE_CHERRY tree type's
	 * cfKey rather than from configured().
	 */
	private static final ResourceKey<PlacedFeature> MUENZUKA_TREES_PF = pf("muenzuka_trees");
	private static final ResourceKey<ConfiguredFeature<?, ?>> MUENZUKA_LITTER = cf("muenzuka_litter");
	private static final ResourceKey<PlacedFeature> MUENZUKA_LITTER_PF = pf("muenzuka_litter");

	public MuenzukaBiomeGen() {
		super(KEY);
	}

	@Override
	protected Biome build(BootstapContext<Biome> ctx) {
		return biome(true, 0.3f, 0.9f, 0x38605C, 0x3F4A46, 0x6A7058, 0x5A604E,
				new MobSpawnSettings.Builder(),
				layers(ctx)
						.lakes(LAVA_LAKES)
						.ores(join(OVERWORLD_ORES, OVERWORLD_DISKS, List.of(PODZOL_PF)))
						.springs(SPRINGS)
						.vegetation(join(List.of(
								CavePlacements.f_195243_,
								VegetationPlacements.f_195424_,
								VegetationPlacements.f_195415_,
								VegetationPlacements.f_195452_,
								VegetationPlacements.f_195406_,
								VegetationPlacements.f_195407_,
								VegetationPlacements.f_195403_,
								VegetationPlacements.f_195450_
						), List.of(
								MUENZUKA_TREES_PF,
								MUENZUKA_LITTER_PF,
								GensokyoBiomeFeatures.STONES_PF,
								GRAVE_MARKER_PF,
								GRAVESTONE_PF,
								STONE_LANTERN_PF,
								GHOST_FLOWERS_PF
						)))
						.topLayer(FREEZE_TOP_LAYER));
	}

	@Override
	protected void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		// The disk places one block through a simple state provider and replaces only blocks
		// matching the single-entry predicate. Its radius is drawn uniformly from 2 to 4
		// inclusive. A half height of 1 makes the disk span the origin layer plus one layer above
		// and one below, three layers in all.
		FeatureUtils.m_254977_(ctx, PODZOL_DISK, Feature.f_65781_, new DiskConfiguration(
				RuleBasedBlockStateProvider.m_225936_(Blocks.f_50599_),
				BlockPredicate.m_224780_(new Block[]{Blocks.f_50440_}),
				UniformInt.m_146622_(2, 4),
				1));
		// The weights 3, 2 and 1 total 6, so the first block makes up half the grave-marker picks.
		// onDirt gets 8 as its first argument.
		FeatureUtils.m_254977_(ctx, GRAVE_MARKER, Feature.f_65763_, onDirt(8, new Palette()
				.add(Blocks.f_50652_, 3)
				.add(Blocks.f_50079_, 2)
				.add(Blocks.f_50224_, 1)
				.build()));
		// The gravestone and the lantern below share the same patch arguments and the mod's
		// DOUBLE_BLOCK feature. Each palette has a single entry, so every pick is the same block.
		FeatureUtils.m_254977_(ctx, GRAVESTONE, Feature.f_65763_, patch(4, 7, 0, new Palette()
						.add(GLFurniture.GRAVESTONE, 1)
						.build(),
				GLWorldGen.DOUBLE_BLOCK.get()));
		FeatureUtils.m_254977_(ctx, STONE_LANTERN, Feature.f_65763_, patch(4, 7, 0, new Palette()
						.add(GLFurniture.STONE_LANTERN, 1)
						.build(),
				GLWorldGen.DOUBLE_BLOCK.get()));
		// Five entries are weighted 3, 3, 2, 2 and 1, a total of 11. The mod's EUGUNE_GHOST_FIRE
		// is the rarest at about 1 pick in 11.
		FeatureUtils.m_254977_(ctx, GHOST_FLOWERS, Feature.f_65763_, onDirt(24, new Palette()
				.add(Blocks.f_50071_, 3)
				.add(Blocks.f_50120_, 3)
				.add(Blocks.f_50114_, 2)
				.add(Blocks.f_50036_, 2)
				.add(GLNaturalBlocks.EUGUNE_GHOST_FIRE, 1)
				.build()));
		// fallenLeaves receives 40 and 6 together with the mod's purple cherry fallen leaves
		// block. The result is placed through litter with a count of 2.
		FeatureUtils.m_254977_(ctx, MUENZUKA_LITTER, Feature.f_65763_,
				fallenLeaves(40, 6, GLNaturalBlocks.PURPLE_CHERRY_FALLEN_LEAVES));
	}

	@Override
	protected void placed(Registrar reg) {
		// The disk runs 3 times through cover, even though build() files its placed key under
		// ores.
		reg.cover(PODZOL_PF, reg.feature(PODZOL_DISK), CountPlacement.m_191628_(3));
		// trees repeats the purple cherry tree feature 4 times, before litter adds fallen leaves
		// with a count of 2.
		reg.trees(MUENZUKA_TREES_PF, reg.feature(TreeFeatures.TreeType.PURPLE_CHERRY.cfKey),
				CountPlacement.m_191628_(4));
		reg.litter(MUENZUKA_LITTER_PF, reg.feature(MUENZUKA_LITTER), CountPlacement.m_191628_(2));
		// Grave markers pass RarityFilter on average once in 4 tries. Gravestones and lanterns
		// each go through floor with a count of 1.
		reg.cover(GRAVE_MARKER_PF, reg.feature(GRAVE_MARKER), RarityFilter.m_191900_(4));
		reg.floor(GRAVESTONE_PF, reg.feature(GRAVESTONE), CountPlacement.m_191628_(1));
		reg.floor(STONE_LANTERN_PF, reg.feature(STONE_LANTERN), CountPlacement.m_191628_(1));
		reg.cover(GHOST_FLOWERS_PF, reg.feature(GHOST_FLOWERS), CountPlacement.m_191628_(3));
	}

}
