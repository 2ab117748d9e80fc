/*
 * Registers one configured feature for every tree type, each run by the mod's template-structure
 * feature with that type's own config; this is where GensokyoBiomeFeatures.MAPLE_TREES gets its
 * entry.
 */
package dev.valvalia.gensokyolegacy.init.data.biome;

import dev.valvalia.gensokyolegacy.content.worldgen.feature.TreeFeatures;
import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import net.minecraft.data.worldgen.BootstapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/**
 * The shared vegetation: one configured feature per tree type.
 */
public class VegetationFeatureGen {

	public static void configured(BootstapContext<ConfiguredFeature<?, ?>> ctx) {
		for (var type : TreeFeatures.TreeType.values())
			FeatureUtils.m_254977_(ctx, type.cfKey, GLWorldGen.TEMPLATE_STRUCTURE.get(), type.config());
	}

}
