/*
 * Writes structure tags and biome tags as plain JSON files during the data run. run() builds a map
 * from each tag to its values, where a value starting with '#' names another tag, and saves each
 * one as data/[namespace]/tags/worldgen/structure/[path].json. It then saves one biome tag per
 * landmark from LANDMARK_BIOMES and returns a future that completes once every save has. The
 * landmark biome map is keyed by position in GLStructureGen.LANDMARKS, so its three entries follow
 * that list's order.
 */
package dev.valvalia.gensokyolegacy.init.data.structure;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MagicalForestBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MuenzukaBiomeGen;
import dev.valvalia.gensokyolegacy.init.data.biome.biomes.MyourenTempleBarrensBiomeGen;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.structure.Structure;

/**
 * Structure tags naming each character's home; character_homes holds all of them. A home whose
 * structure this mod's data does not define is left empty for data packs to fill. Also the biome
 * tags the landmarks stand in (has_structure/[name]).
 */
public class GLStructureTagGen implements DataProvider {

	public static final TagKey<Structure> HAKUREI_SHRINE_STRUCTURE = tag("hakurei_shrine");
	public static final TagKey<Structure> MARISA_HOUSE_STRUCTURE = tag("marisa_house");
	public static final TagKey<Structure> MORICHIKA_SHOP_STRUCTURE = tag("morichika_shop");
	public static final TagKey<Structure> MYOUREN_TEMPLE_STRUCTURE = tag("myouren_temple");
	public static final TagKey<Structure> ALICE_HOUSE_STRUCTURE = tag("alice_house");
	public static final TagKey<Structure> CHARACTER_HOMES = tag("character_homes");

	/** The biomes each landmark stands in. */
	private static final Map<GLStructureGen.Landmark, List<ResourceKey<Biome>>> LANDMARK_BIOMES = Map.of(
			GLStructureGen.LANDMARKS.get(0), List.of(MagicalForestBiomeGen.KEY),
			GLStructureGen.LANDMARKS.get(1), List.of(MyourenTempleBarrensBiomeGen.KEY),
			GLStructureGen.LANDMARKS.get(2), List.of(MuenzukaBiomeGen.KEY, MyourenTempleBarrensBiomeGen.KEY));

	private final PackOutput output;

	public GLStructureTagGen(PackOutput output) {
		this.output = output;
	}

	private static TagKey<Structure> tag(String id) {
		return TagKey.m_203882_(Registries.f_256944_, GensokyoLegacy.loc(id));
	}

	@Override
	public CompletableFuture<?> run(CachedOutput cache) {
		Map<TagKey<Structure>, List<String>> tags = new LinkedHashMap<>();
		// Tags with no structure still get a file, with an empty values list.
		tags.put(HAKUREI_SHRINE_STRUCTURE, List.of());
		tags.put(MARISA_HOUSE_STRUCTURE, List.of());
		// The shop and temple tags list, by full id string, the structures that GLStructureGen
		// registers.
		tags.put(MORICHIKA_SHOP_STRUCTURE, List.of(GLStructureGen.MORICHIKA_SHOP.toString()));
		tags.put(MYOUREN_TEMPLE_STRUCTURE, List.of(GLStructureGen.MYOUREN_TEMPLE.toString()));
		tags.put(ALICE_HOUSE_STRUCTURE, List.of());
		// character_homes lists the five home tags, not structures, each as '#' plus the tag id,
		// so a structure added to any of those tags is included.
		tags.put(CHARACTER_HOMES, List.of("#" + HAKUREI_SHRINE_STRUCTURE.f_203868_(), "#" + MARISA_HOUSE_STRUCTURE.f_203868_(),
				"#" + MORICHIKA_SHOP_STRUCTURE.f_203868_(), "#" + MYOUREN_TEMPLE_STRUCTURE.f_203868_(), "#" + ALICE_HOUSE_STRUCTURE.f_203868_()));
		var paths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/worldgen/structure");
		List<CompletableFuture<?>> futures = new ArrayList<>();
		tags.forEach((tag, values) -> futures.add(save(cache, paths.json(tag.f_203868_()), values)));
		var biomePaths = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/worldgen/biome");
		// Map.of gives no iteration order, which only changes the order in which saves start,
		// since each landmark has its own file; the graveyard entry lists two biomes.
		LANDMARK_BIOMES.forEach((landmark, biomes) -> futures.add(save(cache, biomePaths.json(landmark.biomes().f_203868_()),
				biomes.stream().map(b -> b.m_135782_().toString()).toList())));
		// The returned future fails if any save fails.
		return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
	}

	public static CompletableFuture<?> save(CachedOutput cache, java.nio.file.Path path, List<String> values) {
		// Output is {"values": [...]}, with the strings in their given order and no replace field.
		var json = new JsonObject();
		var list = new JsonArray();
		values.forEach(list::add);
		json.add("values", list);
		return DataProvider.saveStable(cache, json, path);
	}

	@Override
	public String getName() {
		return "Structure tags";
	}

}
