/*
 * Supplies data-generation entries for two dimensions: the "gap" type and level stem defined here,
 * and the Gensokyo ones whose values come from GensokyoDimension. The first provider registers
 * dimension types. The second fetches those types and the biome registry by key to build level
 * stems, and pairs the gap type with an EmptyChunkGenerator over GapBiomeGen's biome.
 * GensokyoDimension.init gets the same initializer before either provider is added.
 */
package dev.valvalia.gensokyolegacy.content.dimension;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.GapBiomeGen;

import java.util.OptionalLong;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.valueproviders.UniformInt;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;

public class GLDimensionGen {

	/**
	 * The type key and the stem key share the id "gap", and GAP is derived from the stem key, so
	 * all three name the same dimension.
	 */
	public static final ResourceKey<DimensionType> DT_GAP = ResourceKey.m_135785_(Registries.f_256787_, loc("gap"));
	public static final ResourceKey<LevelStem> LEVEL_GAP = ResourceKey.m_135785_(Registries.f_256862_, loc("gap"));
	public static final ResourceKey<Level> GAP = Registries.m_257551_(LEVEL_GAP);

	public static void init(DataProviderInitializer init) {
		GensokyoDimension.init(init);
		init.add(Registries.f_256787_, ctx -> {
			var monsterType = new DimensionType.MonsterSettings(
					true, false, UniformInt.m_146622_(0, 7), 0
			);
			ctx.m_255272_(DT_GAP, new DimensionType(
					OptionalLong.of(18000L), false, false, // fixed time, skylight, ceiling
					false, false, 1, true, false, // ultrawarm, natural, coordinate scale, bed work, respawn anchor work
					0, 256, 256, BlockTags.f_13058_, BuiltinDimensionTypes.f_223544_, 1,
					monsterType
			));
			ctx.m_255272_(GensokyoDimension.DT_GENSOKYO, GensokyoDimension.dimensionType());
		});
		init.add(Registries.f_256862_, ctx -> {
			// Both stems resolve their type and biome by key, so DT_GAP, DT_GENSOKYO and
			// GapBiomeGen.KEY must be registered by the other providers.
			var dt = ctx.m_255420_(Registries.f_256787_);
			var biome = ctx.m_255420_(Registries.f_256952_);
			ctx.m_255272_(LEVEL_GAP, new LevelStem(
					dt.m_255043_(DT_GAP),
					new EmptyChunkGenerator(biome.m_255043_(GapBiomeGen.KEY))
			));
			ctx.m_255272_(GensokyoDimension.LEVEL_GENSOKYO, new LevelStem(
					dt.m_255043_(GensokyoDimension.DT_GENSOKYO),
					GensokyoDimension.chunkGenerator(ctx)
			));
		});
	}

	private static ResourceLocation loc(String id) {
		return GensokyoLegacy.loc(id);
	}

}
