/*
 * Rolls a character's return gift from the loot table named in the gift config, passing the
 * character and her current position to the loot table.
 */
package dev.valvalia.gensokyolegacy.content.rpg.gift;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.GiftDialogData;

import java.util.ArrayList;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

/**
 * A character's gift in return for the player's gifts.
 */
public class GiftReturn {

	/**
	 * One roll of her return table, at her position; only the first stack rolled is given, and
	 * empty when nothing rolled.
	 */
	public static ItemStack roll(ServerPlayer sp, YoukaiEntity ch, GiftDialogData config) {
		// The table is fetched from the server's loot data by the id in the config on every roll,
		// so a reload of that data takes effect on the next gift.
		var table = sp.m_284548_().m_7654_().m_278653_().m_278676_(config.returnTable());
		var params = new LootParams.Builder(sp.m_284548_())
				.m_287286_(LootContextParams.f_81455_, ch)
				.m_287286_(LootContextParams.f_81460_, ch.m_20182_())
				.m_287235_(LootContextParamSets.f_81418_);
		var gifts = new ArrayList<ItemStack>();
		table.m_287228_(params, gifts::add);
		// Any further stacks from the same roll are dropped: a roll that yields three stacks gives
		// only the first. An empty roll gives the empty stack and never null.
		return gifts.isEmpty() ? ItemStack.f_41583_ : gifts.get(0);
	}

}
