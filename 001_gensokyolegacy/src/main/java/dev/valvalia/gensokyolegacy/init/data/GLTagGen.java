package dev.valvalia.gensokyolegacy.init.data;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * The mod's own block and item tags, all under the gensokyolegacy namespace.
 */
public class GLTagGen {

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

}
