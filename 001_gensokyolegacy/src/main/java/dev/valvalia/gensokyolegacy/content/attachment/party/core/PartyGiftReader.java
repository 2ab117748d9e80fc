package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.CompositeEntryBase;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;

/**
 * Reads a gift loot table's pools back as tiers of weighted items, without rolling it.
 */
public class PartyGiftReader {

	/** Every character with a party taste, mapped to the tiers of its gift table (or the default one). */
	public static LinkedHashMap<ResourceLocation, ArrayList<GiftTier>> all(MinecraftServer server) {
		var ans = new LinkedHashMap<ResourceLocation, ArrayList<GiftTier>>();
		// Each entry pairs a configured taste with its holder. Types the entity registry cannot
		// name are skipped.
		for (var pair : GLMeta.PARTY_TASTE.getAll(server.m_206579_()).toList()) {
			var type = pair.getFirst().m_203334_();
			var id = BuiltInRegistries.f_256780_.m_7981_(type);
			if (id == null) continue;
			var data = server.m_278653_();
			var table = data.m_278676_(PartyGift.keyOf(type));
			// When the character's own table resolves to the shared empty table, the default gift
			// table is read instead.
			if (table == LootTable.f_79105_) table = data.m_278676_(PartyGift.DEFAULT_TABLE);
			ans.put(id, of(table));
		}
		return ans;
	}

	public static ArrayList<GiftTier> of(LootTable table) {
		var ans = new ArrayList<GiftTier>();
		// One tier per pool, in pool order.
		for (var pool : table.f_79109_) ans.add(tier(pool));
		return ans;
	}

	private static GiftTier tier(LootPool pool) {
		var entries = new ArrayList<Weighted>();
		boolean said = flatten(pool.f_79023_, entries);
		int total = 0;
		for (var e : entries) total += e.weight;
		var gifts = new ArrayList<GiftEntry>(entries.size());
		for (var e : entries) {
			// Chances are reported only when every leaf is an item and the weights sum above zero.
			// Weights 1 and 3 give 0.25 and 0.75; otherwise the chance is null rather than a
			// division by zero.
			gifts.add(new GiftEntry(e.stack, said && total > 0 ? (float) e.weight / total : null));
		}
		int min = 0, max = 0;
		// If several conditions match, the last non-inverted appeal condition sets the tier's
		// range. Inverted ones are ignored, and a pool without one stays at 0 to 0.
		for (var cond : pool.f_79024_) {
			if (cond instanceof AppealConsumedCondition c && !c.invert()) {
				min = c.min();
				max = c.max();
			}
		}
		return new GiftTier(min, max, gifts);
	}

	/**
	 * Flattens the entry tree to weighted leaves. Returns whether every leaf was an item entry,
	 * i.e. whether the normalised weights can be reported as chances.
	 */
	private static boolean flatten(LootPoolEntryContainer[] entries, List<Weighted> ans) {
		boolean said = true;
		for (var entry : entries) {
			if (entry instanceof LootItem item) {
				// Negative weights count as 0, so they cannot shrink the total. Each item leaf is
				// reported as a single stack of its item.
				ans.add(new Weighted(new ItemStack(item.f_79564_), Math.max(item.f_79675_, 0)));
			} else if (entry instanceof CompositeEntryBase composite) {
				// The composite's own kind and weight are not applied; its children are counted as
				// if they sat directly in the pool.
				said &= flatten(composite.f_79428_, ans);
			} else {
				// Any other entry adds no leaf, so the chances for the whole pool are withheld.
				said = false;
			}
		}
		return said;
	}

	private PartyGiftReader() {
	}

	private record Weighted(ItemStack stack, int weight) {
	}

}
