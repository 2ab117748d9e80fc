/*
 * Generates the party-gift loot tables: each character's gift table, a return table per character
 * plus the default, and the table that UFO gifts point to. Each character is described by a
 * ladder, a list of tiers, where every tier carries an appeal range and weighted gift entries. The
 * table helper turns a ladder into one conditioned pool per tier. The return helper takes a single
 * tier and builds one unconditioned pool from it. Every table is registered as a deferred loot
 * action under the same parameter set, SET.
 */
package dev.valvalia.gensokyolegacy.init.data.loot;

import com.tterrag.registrate.providers.loot.RegistrateLootTableProvider;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.AppealConsumedCondition;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGift;
import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.GLTalismans;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLDecoBlocks;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLNaturalBlocks;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.functions.SetNbtFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.jetbrains.annotations.Nullable;

// party gift loot tables
public class GiftLootGen {

	/**
	 * Parameter set that every table in this generator is registered under, so all of them share
	 * one loot context type.
	 */
	private static final LootContextParamSet SET = LootContextParamSets.f_81418_;

	/**
	 * Ladder for characters without their own tables. It is used both for PartyGift.DEFAULT_TABLE
	 * and for the default gift box and return tables.
	 */
	private static final List<Tier> DEFAULT = List.of(
			tier(0, 50,
					gift(GLNaturalBlocks.STAR_FLOWER, 10),
					gift(GLItems.FAIRY_CAKE, 10)
			),
			tier(50, 100,
					gift(GLItems.TENGU_SAKE, 10),
					gift(GLItems.GHOST_SAKE, 10),
					gift(GLItems.FAIRY_CAKE, 10),
					gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 10)
			),
			tier(100, 150,
					gift(GLItems.TENGU_SAKE, 20),
					gift(GLItems.GHOST_SAKE, 20),
					gift(GLItems.MAGIC_BOOK, 20),
					gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 20)
			)
	);

	// tier index used for the return tables
	public static final int RETURN_TIER = 1;

	/**
	 * Id of the table built by ufoTable. ufo(Item, int) also writes it into UFO gift items.
	 */
	public static final ResourceLocation UFO_LOOT = GensokyoLegacy.loc("gift/ufo");

	public static void genLoot(RegistrateLootTableProvider pvd) {
		// The lambda runs when the provider collects its tables, so table(DEFAULT) is built at
		// that time and not here.
		pvd.addLootAction(SET, c -> c.accept(PartyGift.DEFAULT_TABLE, table(DEFAULT)));
		// A gift box holds one of the default return gifts.
		pvd.addLootAction(SET, c -> c.accept(GLItems.GIFT_BOX_LOOT, returnTable(DEFAULT)));
		pvd.addLootAction(SET, c -> c.accept(ufoKey(), ufoTable()));
		// Each character name here becomes a party_gift/<name> table. The same names appear in the
		// same order in the array in returns.
		gift(pvd, "hakurei_reimu", reimu());
		gift(pvd, "cirno", cirno());
		gift(pvd, "kirisame_marisa", marisa());
		gift(pvd, "izayoi_sakuya", sakuya());
		gift(pvd, "alice_margatroid", alice());
		gift(pvd, "morichika_rinnosuke", morichika());
		gift(pvd, "ibuki_suika", suika());
		gift(pvd, "saigyouji_yuyuko", yuyuko());
		gift(pvd, "murasa_minamitsu", minamitsu());
		gift(pvd, "nazrin", nazrin());
		gift(pvd, "houjuu_nue", nue());
		gift(pvd, "kawashiro_nitori", nitori());
		// DEFAULT comes first to match the "default" slot at index 0 in returns. After that, the
		// ladders must stay in the same order as the names array.
		returns(pvd, DEFAULT, reimu(), cirno(), marisa(), sakuya(), alice(),
				morichika(), suika(), yuyuko(), minamitsu(), nazrin(), nue(), nitori());
	}

	// one return table per ladder, matched to the names in order
	private static void returns(RegistrateLootTableProvider pvd, List<Tier>... ladders) {
		// The names are matched to ladders by position. There are 13 names for the 13 ladders
		// passed in, so adding a ladder without adding a name here, or the reverse, misaligns the
		// tables or throws.
		String[] names = {"default", "hakurei_reimu", "cirno", "kirisame_marisa", "izayoi_sakuya", "alice_margatroid",
				"morichika_rinnosuke", "ibuki_suika", "saigyouji_yuyuko", "murasa_minamitsu", "nazrin", "houjuu_nue", "kawashiro_nitori"};
		for (int i = 0; i < ladders.length; i++) {
			String name = names[i];
			// The table is built eagerly on each pass through the loop. The lambda then captures
			// both the per-iteration name and table.
			LootTable.Builder table = returnTable(ladders[i]);
			pvd.addLootAction(SET, c -> c.accept(returnKey(name), table));
		}
	}

	/**
	 * Return tables use the fixed gensokyolegacy namespace under gift_return/, which keeps them
	 * apart from the party_gift/ tables made by key.
	 */
	private static ResourceLocation returnKey(String character) {
		return new ResourceLocation("gensokyolegacy", "gift_return/" + character);
	}

	private static ResourceLocation ufoKey() {
		return UFO_LOOT;
	}

	private static LootTable.Builder ufoTable() {
		// One pool with one roll and no bonus rolls, so exactly one entry is drawn, by weight.
		LootPool.Builder pool = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
				.m_165135_(ConstantValue.m_165692_(0));
		// The weights across the pool are 1, 2, 2, 2 and 3, a total of 10. The golden lotus entry,
		// for example, is drawn 2 times in 10.
		pool.m_79076_(LootItem.m_79579_(Items.f_42716_).m_79707_(1));
		pool.m_79076_(LootItem.m_79579_(Items.f_42415_).m_79707_(2));
		pool.m_79076_(LootItem.m_79579_(Items.f_42419_).m_79707_(2));
		pool.m_79076_(LootItem.m_79579_(GLNaturalBlocks.GOLDEN_LOTUS).m_79707_(2));
		pool.m_79076_(LootItem.m_79579_(Items.f_42417_).m_79707_(3));
		return LootTable.m_79147_().m_79161_(pool);
	}

	// single pool holding the gifts of the RETURN_TIER rung, or the last rung if the ladder is shorter
	private static LootTable.Builder returnTable(List<Tier> ladder) {
		// Takes rung RETURN_TIER, clamped to the last index. Every ladder here has at least three
		// rungs, so index 1 is always used. For DEFAULT that rung has four entries of weight 10,
		// each drawn a quarter of the time. For reimu, LUCKY_TEA has weight 40 out of 80, so it is
		// drawn half the time.
		Tier rung = ladder.get(Math.min(RETURN_TIER, ladder.size() - 1));
		LootPool.Builder pool = LootPool.m_79043_().m_165133_(ConstantValue.m_165692_(1))
				.m_165135_(ConstantValue.m_165692_(0));
		// The tier's appeal range is ignored here. Unlike pool, the return pool has no
		// AppealConsumedCondition, so it always yields one item.
		for (Entry entry : rung.gifts()) {
			pool.m_79076_(lootItem(entry));
		}
		return LootTable.m_79147_().m_79161_(pool);
	}

	/**
	 * The last rung of each ladder is built with a max of 0. That value is passed unchanged to
	 * AppealConsumedCondition.
	 */
	private static List<Tier> reimu() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 12)
				),
				tier(50, 100,
						gift(GLItems.ZUN_BEER, 20),
						gift(GLItems.GHOST_SAKE, 20),
						gift(GLItems.LUCKY_TEA, 40)
				),
				tier(100, 200,
						gift(GLTalismans.SPEED_TALISMAN, 10),
						gift(GLTalismans.HYDROPHOBIC_TALISMAN, 10),
						gift(GLTalismans.LAVA_TALISMAN, 10)
				),
				tier(200, 0,
						gift(GLTalismans.HEAL_TALISMAN, 20),
						gift(GLTalismans.SHELTER_TALISMAN, 20),
						gift(GLTalismans.LAVA_TALISMAN, 10)
				)
		);
	}

	/**
	 * Cirno's rungs use smaller appeal thresholds (20 and 40) than most other ladders, which use
	 * 50 and higher.
	 */
	private static List<Tier> cirno() {
		return List.of(
				tier(0, 20,
						gift(GLNaturalBlocks.STAR_FLOWER, 20),
						gift(GLItems.FAIRY_CAKE, 20)
				),
				tier(20, 40,
						gift(GLItems.FAIRY_CAKE, 20),
						gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 20),
						gift(GLItems.FROZEN_FROG_COLD, 10),
						gift(GLItems.FROZEN_FROG_WARM, 10),
						gift(GLItems.FROZEN_FROG_TEMPERATE, 10)
				),
				tier(40, 0,
						gift(GLItems.FAIRY_ICE_CRYSTAL, 20),
						gift(GLItems.FROZEN_FROG_COLD, 5),
						gift(GLItems.FROZEN_FROG_WARM, 5),
						gift(GLItems.FROZEN_FROG_TEMPERATE, 5)
				)
		);
	}

	/**
	 * The potion rungs give hexbrew bottle items taken from the HexBrew entries.
	 */
	private static List<Tier> marisa() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20),
						gift(GLItems.MAGIC_CANDY, 20)
				),
				tier(50, 100,
						gift(GLItems.MAGIC_CANDY, 20),
						gift(GLItems.KAPPA_BENTO, 20),
						gift(GLItems.MAGIC_BOOK, 20)
				),
				tier(100, 200,
						gift(HexBrew.EXPLOSIVE_HEXBREW.bottle, 10),
						gift(HexBrew.MIASMA_HEXBREW.bottle, 10),
						gift(HexBrew.MUNDANE_HEXBREW.bottle, 10),
						gift(HexBrew.HYPHAE_HEXBREW.bottle, 10)
				),
				tier(200, 0,
						gift(HexBrew.HEXBREW_ELIXIR.bottle, 10),
						gift(HexBrew.STARLIGHT_HEXBREW.bottle, 10),
						gift(HexBrew.SHIELD_HEXBREW.bottle, 10)
				)
		);
	}

	private static List<Tier> sakuya() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 100,
						gift(GLItems.TENGU_SAKE, 10),
						gift(GLItems.GHOST_SAKE, 10)
				),
				tier(100, 400,
						gift(GLItems.IRON_DAGGER, 10)
				),
				tier(400, 0,
						gift(GLItems.DAGGER_GLOVE, 10)
				)
		);
	}

	private static List<Tier> alice() {
		return List.of(
				tier(0, 50,
						gift(GLItems.MAGIC_CANDY, 20)
				),
				tier(50, 100,
						gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 20),
						gift(GLItems.FANCY_FAN, 20)
				),
				tier(100, 400,
						gift(GLItems.DOLL_LANCE, 10)
				),
				tier(400, 0,
						gift(GLItems.DOLL, 10)
				)
		);
	}

	private static List<Tier> morichika() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 100,
						gift(GLItems.TENGU_SAKE, 10),
						gift(GLItems.GHOST_SAKE, 10),
						gift(GLItems.FANCY_FAN, 20),
						gift(GLItems.ZUN_BEER, 20),
						gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 20)
				),
				tier(100, 200,
						gift(GLItems.STRANGE_GLASSES, 10),
						gift(GLItems.CAT_BELL, 10),
						gift(GLItems.MERMAID_PEARL, 10),
						gift(GLItems.STRAW_HAT, 10)
				),
				tier(200, 0,
						gift(GLItems.MINI_HAKKERO_PROTOTYPE, 10),
						gift(GLItems.CENTIPICKAXE, 10),
						gift(GLItems.DOWSER, 10),
						gift(GLItems.BONE_FLUTE, 10)
				)
		);
	}

	private static List<Tier> suika() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 400,
						gift(GLItems.TENGU_SAKE, 20),
						gift(GLItems.GHOST_SAKE, 20)
				),
				tier(400, 0,
						gift(GLItems.IBUKI_GOURD, 10)
				)
		);
	}

	/**
	 * Yuyuko's thresholds are ten times the usual ones, starting at 500 rather than 50.
	 */
	private static List<Tier> yuyuko() {
		return List.of(
				tier(0, 500,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(500, 1000,
						gift(GLItems.GHOST_SAKE, 20),
						gift(GLItems.TENGU_SAKE, 20),
						gift(GLItems.FANCY_FAN, 20),
						gift(GLDecoBlocks.STURDY_TEDDY_BEAR, 20)
				),
				tier(1000, 2000,
						gift(GLItems.GHOST_DANGO, 10)
				),
				tier(2000, 0,
						gift(GLItems.YUYUKO_FAN, 10)
				)
		);
	}

	private static List<Tier> minamitsu() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 1000,
						gift(GLItems.TENGU_SAKE, 20),
						gift(GLItems.GHOST_SAKE, 20),
						gift(GLItems.ZUN_BEER, 20)
				),
				tier(1000, 0,
						gift(GLItems.MINAMITSU_ANCHOR, 10)
				)
		);
	}

	private static List<Tier> nazrin() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 500,
						gift(Items.f_42417_, 20),
						gift(Items.f_42616_, 20),
						gift(Items.f_42415_, 10),
						gift(GLItems.MERMAID_PEARL, 20)
				),
				tier(500, 0,
						gift(GLBlocks.TREASURE_BASKET, 10)
				)
		);
	}

	/**
	 * The middle rung holds the three UFO entries returned by ufo(20), passed as the whole varargs
	 * array.
	 */
	private static List<Tier> nue() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 500,
						ufo(20)
				),
				tier(500, 0,
						gift(GLItems.NUE_TRIDENT, 10)
				)
		);
	}

	private static List<Tier> nitori() {
		return List.of(
				tier(0, 50,
						gift(GLNaturalBlocks.STAR_FLOWER, 20)
				),
				tier(50, 200,
						gift(GLItems.KAPPA_BENTO, 20),
						gift(GLItems.TENGU_SAKE, 10),
						gift(GLItems.GHOST_SAKE, 10)
				),
				tier(200, 500,
						gift(GLItems.NITORI_WRENCH, 10)
				),
				tier(500, 0,
						gift(GLItems.WATER_PISTOL, 10)
				)
		);
	}

	// ===== builder helpers =====

	private static void gift(RegistrateLootTableProvider pvd, String character, List<Tier> tiers) {
		// Unlike returns, the table is built inside the lambda, when the provider runs it.
		pvd.addLootAction(SET, c -> c.accept(key(character), table(tiers)));
	}

	private static ResourceLocation key(String character) {
		return new ResourceLocation("gensokyolegacy", "party_gift/" + character);
	}

	/**
	 * Adds one pool per tier, in ladder order. Each pool draws at most one gift and only when its
	 * appeal condition passes, so one roll of the table can give several items if several
	 * conditions pass.
	 */
	private static LootTable.Builder table(List<Tier> ladder) {
		LootTable.Builder table = LootTable.m_79147_();
		for (Tier tier : ladder) {
			table.m_79161_(pool(tier));
		}
		return table;
	}

	private static LootPool.Builder pool(Tier tier) {
		// Each pool rolls once with no bonus rolls. The pool is gated by an
		// AppealConsumedCondition built from the tier's min and max, and a new condition is
		// created each time the supplier is called.
		LootPool.Builder pool = LootPool.m_79043_()
				.m_165133_(ConstantValue.m_165692_(1))
				.m_165135_(ConstantValue.m_165692_(0))
				.m_79080_(() -> new AppealConsumedCondition(tier.min, tier.max));
		for (Entry entry : tier.gifts) {
			pool.m_79076_(lootItem(entry));
		}
		return pool;
	}

	/**
	 * Sets the entry's weight from the Entry. An item function is attached only when one is
	 * present, which in this generator means only UFO entries.
	 */
	private static LootPoolSingletonContainer.Builder<?> lootItem(Entry entry) {
		var ans = LootItem.m_79579_(entry.item()).m_79707_(entry.weight());
		if (entry.function() != null) {
			ans.m_79078_(entry.function());
		}
		return ans;
	}

	/**
	 * The component order is gifts, min, max. The tier factory takes them as min, max, gifts
	 * instead.
	 */
	private record Tier(List<Entry> gifts, int min, int max) {
	}

	/**
	 * function is null for ordinary gifts. For UFO entries it is the NBT-setting function.
	 */
	private record Entry(Item item, int weight, @Nullable LootItemFunction.Builder function) {
	}

	private static Tier tier(int min, int max, Entry... gifts) {
		return new Tier(List.of(gifts), min, max);
	}

	/**
	 * Converts the block or item to its Item and attaches no function.
	 */
	private static Entry gift(ItemLike item, int weight) {
		return new Entry(item.m_5456_(), weight, null);
	}

	// one weighted ufo entry per colour, total weight split across them
	private static Entry[] ufo(int weight) {
		// Integer division splits the weight. For ufo(20), each is 20 / 3 = 6, so the three
		// colours get 6 each, a total of 18. Any weight below 3 falls to the floor of 1 for each
		// colour.
		int each = Math.max(1, weight / 3);
		return new Entry[] {
				ufo(GLItems.BLUE_UFO.get(), each),
				ufo(GLItems.RED_UFO.get(), each),
				ufo(GLItems.GREEN_UFO.get(), each)
		};
	}

	private static Entry ufo(Item item, int weight) {
		CompoundTag tag = new CompoundTag();
		// Stores the UFO_LOOT id as a string under the key taken from GLItems.UFO_LOOT, linking
		// the dropped UFO item to the gift/ufo table.
		tag.m_128359_(GLItems.UFO_LOOT.key(), UFO_LOOT.toString());
		// The same tag instance is passed into the SetNbt function builder for this entry.
		return new Entry(item, weight, SetNbtFunction.m_81187_(tag));
	}

}
