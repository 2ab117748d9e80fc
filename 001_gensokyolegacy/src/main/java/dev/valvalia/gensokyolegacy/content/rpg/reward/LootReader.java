/*
 * Describes quest rewards without rolling any loot. For each registered quest it looks up the loot
 * table at quest/<path> in the quest's namespace, lists every plain item entry, and chooses a rule
 * per pool. RewardRule.combine merges the pool rules into one.
 */
package dev.valvalia.gensokyolegacy.content.rpg.reward;

import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;

/**
 * Reads quest reward tables back without rolling them.
 */
public class LootReader {

	/**
	 * Every quest with a reward table (quest/<quest path> in the quest's namespace): its items, and
	 * per pool ALL when the pool has one entry, else RANDOM, combined over the pools.
	 */
	public static LinkedHashMap<ResourceLocation, QuestLoot> questRewards(MinecraftServer server) {
		var ans = new LinkedHashMap<ResourceLocation, QuestLoot>();
		var quests = server.m_206579_().m_6632_(CodecRegistry.Keys.QUEST);
		// No quest registry means no quests, so the map is empty.
		if (quests.isEmpty()) return ans;
		for (var id : quests.get().keySet()) {
			var table = server.m_278653_().m_278676_(new ResourceLocation(id.m_135827_(), "quest/" + id.m_135815_()));
			// The lookup gives the shared empty table when no table has this id, so such quests
			// are skipped.
			if (table == LootTable.f_79105_) continue;
			var rules = new ArrayList<RewardRule>();
			var items = new ArrayList<ItemStack>();
			for (var pool : table.f_79109_) {
				// Example: pools with 1 and 3 entries give rules [ALL, RANDOM], in pool order.
				rules.add(pool.f_79023_.length == 1 ? RewardRule.ALL : RewardRule.RANDOM);
				// Only LootItem entries add items, one of each, and the counts and functions of
				// the table are ignored; items from all pools go into one list.
				for (var e : pool.f_79023_)
					if (e instanceof LootItem item) items.add(new ItemStack(item.f_79564_));
			}
			ans.put(id, new QuestLoot(RewardRule.combine(rules), items));
		}
		return ans;
	}

}
