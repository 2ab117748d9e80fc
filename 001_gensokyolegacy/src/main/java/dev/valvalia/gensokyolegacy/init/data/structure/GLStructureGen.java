/*
 * Registers three landmark structures during the data run, each through three bootstrap entries
 * made from one Landmark record. These are a template pool with a single rigid element, the
 * structure that starts from that pool, and a structure set holding only that structure with the
 * landmark's spacing and salt. The structure and the set name each other by key, so their keys
 * must stay in step, which the pool(), structure() and set() helpers keep. The biome tags read
 * here are written by GLStructureTagGen.
 */
package dev.valvalia.gensokyolegacy.init.data.structure;

import com.mojang.datafixers.util.Pair;

import dev.valvalia.gensokyolegacy.compat.datagen.DataProviderInitializer;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.FlatCheckStructure;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.MultiSpreadPlacement;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain.UniformHeightCheck;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.List;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureSet;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * The landmark structures: each is the primary of its own multi-spread set, built from one rigid
 * template ([name]/start) on level ground in the biomes of its tag (has_structure/[name]).
 */
public class GLStructureGen {

	/**
	 * Each id serves as both the structure id and the set id, and as the base of the template,
	 * pool and biome-tag paths; the tag generator also lists the first two.
	 */
	public static final ResourceLocation MORICHIKA_SHOP = GensokyoLegacy.loc("morichika_shop");
	public static final ResourceLocation MYOUREN_TEMPLE = GensokyoLegacy.loc("myouren_temple");
	public static final ResourceLocation SMALL_GRAVEYARD = GensokyoLegacy.loc("small_graveyard");

	/**
	 * The spacing and salt go to the set's MultiSpreadPlacement unchanged.
	 */
	record Landmark(ResourceLocation id, int spacing, int salt) {

		/** The biomes the landmark may stand in. */
		TagKey<Biome> biomes() {
			// For an id a:b, this gives the biome tag a:has_structure/b.
			return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation(id.m_135827_(), "has_structure/" + id.m_135815_()));
		}
	}

	/**
	 * GLStructureTagGen pairs its biome lists with these entries by position, so reordering this
	 * list moves biomes to other landmarks.
	 */
	static final List<Landmark> LANDMARKS = List.of(
			new Landmark(MORICHIKA_SHOP, 40, 61151),
			new Landmark(MYOUREN_TEMPLE, 48, 61152),
			new Landmark(SMALL_GRAVEYARD, 24, 61153));

	public static void init(DataProviderInitializer init) {
		init.add(Registries.f_256948_, ctx -> {
			for (var l : LANDMARKS) {
				// The template location is [id]/start in the id's namespace, the same location as
				// the pool key, with no processors.
				var element = new StructurePoolElement.Single(new ResourceLocation(l.id().m_135827_(), l.id().m_135815_() + "/start"),
						List.of(), StructurePoolElement.Projection.RIGID);
				ctx.m_255272_(pool(l), new StructureTemplatePool(List.of(Pair.of(element, 1))));
			}
		});
		init.add(Registries.f_256944_, ctx -> {
			HolderGetter<Biome> biomes = ctx.m_255420_(Registries.f_256952_);
			HolderGetter<StructureTemplatePool> pools = ctx.m_255420_(Registries.f_256948_);
			HolderGetter<StructureSet> sets = ctx.m_255420_(Registries.STRUCTURE_SET);
			for (var l : LANDMARKS) {
				// Throws NoSuchElementException if the biome tag is not found through the lookup.
				var settings = new Structure.StructureSettings(biomes.m_254901_(l.biomes()).orElseThrow(),
						GenerationStep.Decoration.SURFACE_STRUCTURES, TerrainAdjustment.BEARD_THIN);
				// The structure points at its own set through the set key.
				ctx.m_255272_(structure(l), new FlatCheckStructure(settings, pools.m_255043_(pool(l)), 0, false, 64,
						new UniformHeightCheck(3), sets.m_255043_(set(l)), 2, 0, 1));
			}
		});
		init.add(Registries.STRUCTURE_SET, ctx -> {
			HolderGetter<Structure> structures = ctx.m_255420_(Registries.f_256944_);
			// One entry of weight 1; the 4 is passed to MultiSpreadPlacement as given.
			for (var l : LANDMARKS)
				ctx.m_255272_(set(l), new StructureSet(List.of(new StructureSet.StructureSelectionEntry(structures.m_255043_(structure(l)), 1)),
						new MultiSpreadPlacement(l.spacing(), RandomSpreadType.LINEAR, l.salt(), 4)));
		});
	}

	private static ResourceKey<StructureTemplatePool> pool(Landmark l) {
		return ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation(l.id().m_135827_(), l.id().m_135815_() + "/start"));
	}

	private static ResourceKey<Structure> structure(Landmark l) {
		return ResourceKey.m_135785_(Registries.f_256944_, l.id());
	}

	private static ResourceKey<StructureSet> set(Landmark l) {
		return ResourceKey.m_135785_(Registries.STRUCTURE_SET, l.id());
	}

}
