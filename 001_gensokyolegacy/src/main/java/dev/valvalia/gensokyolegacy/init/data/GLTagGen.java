/*
 * Declares the mod's own block and item tag keys and, as a data provider, writes one tag file for
 * each, with a single listed entry, through GLStructureTagGen.save. run starts all four writes and
 * returns a future that completes once every one of them has finished.
 */
package dev.valvalia.gensokyolegacy.init.data;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureTagGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * The mod's own block and item tags, all under the gensokyolegacy namespace, and the data run's
 * provider that writes them.
 */
public class GLTagGen implements DataProvider {

	/**
	 * Blocks a party guest can sit on.
	 */
	public static final TagKey<Block> PARTY_SEAT = TagKey.m_203882_(Registries.f_256747_, GensokyoLegacy.loc("party_seat"));
	/**
	 * Blocks a party is laid out on and a party invitation is used on.
	 */
	public static final TagKey<Block> PARTY_TABLE = TagKey.m_203882_(Registries.f_256747_, GensokyoLegacy.loc("party_table"));

	/**
	 * Items counted as money, e.g. by the coin purse.
	 */
	public static final TagKey<Item> CURRENCY = TagKey.m_203882_(Registries.ITEM, GensokyoLegacy.loc("currency"));
	/**
	 * Items the Nitori wrench can repair.
	 */
	public static final TagKey<Item> WRENCH_REPAIRABLE = TagKey.m_203882_(Registries.ITEM, GensokyoLegacy.loc("wrench_repairable"));

	/**
	 * The pack output root that the path providers in run are made from.
	 */
	private final PackOutput output;

	public GLTagGen(PackOutput output) {
		this.output = output;
	}

	/**
	 * If any one write fails, the future from allOf completes exceptionally, so the whole provider
	 * reports failure.
	 */
	@Override
	public CompletableFuture<?> run(CachedOutput cache) {
		// A tag id such as gensokyolegacy:currency lands in the data pack as
		// data/gensokyolegacy/tags/items/currency.json.
		var blocks = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/blocks");
		var items = output.createPathProvider(PackOutput.Target.DATA_PACK, "tags/items");
		// The mod has no table or seat block of its own: the game's crafting table and oak stairs serve.
		return CompletableFuture.allOf(
				GLStructureTagGen.save(cache, blocks.json(PARTY_TABLE.f_203868_()), List.of(BuiltInRegistries.f_256975_.m_7981_(Blocks.CRAFTING_TABLE).toString())),
				GLStructureTagGen.save(cache, blocks.json(PARTY_SEAT.f_203868_()), List.of(BuiltInRegistries.f_256975_.m_7981_(Blocks.OAK_STAIRS).toString())),
				GLStructureTagGen.save(cache, items.json(CURRENCY.f_203868_()), List.of(GLItems.COIN.getId().toString())),
				GLStructureTagGen.save(cache, items.json(WRENCH_REPAIRABLE.f_203868_()), List.of(GLItems.DOWSER.getId().toString())));
	}

	/**
	 * The label this provider goes by in the data run's output.
	 */
	@Override
	public String getName() {
		return "Block and item tags";
	}

}
