/*
 * Opens trade menus and carries out purchases. open gathers the offers that apply now, works out
 * each row's shown costs and stock, and sends the rows with the menu. buy repeats every check
 * against current state. It only removes items, pays coins, gives the result and records the use
 * after all checks pass. Trade counts live in the player's QuestAttachment.
 */
package dev.valvalia.gensokyolegacy.content.ui.trade;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.item.currency.CoinPurse;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.IngredientEntry;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeOffer;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens a character's trade menu and carries out purchases: costs are taken from the main
 * inventory, coins (coin stacks worth 8) through {@link CoinPurse}.
 */
public class TradeProvider {

	/**
	 * The offers of her type whose conditions hold for the player, with today's stock; she keeps
	 * her shop pose while the menu is open (a menu opened again after a sale closes the old one).
	 */
	public static void open(ServerPlayer sp, YoukaiEntity character) {
		var offers = new ArrayList<Holder<TradeOffer>>();
		// No trade registry means no offers. The type must match exactly, so subtypes of the
		// trader type do not count.
		sp.m_9236_().m_9598_().m_6632_(CodecRegistry.Keys.TRADE).ifPresent(r -> r.m_203611_()
				.filter(e -> e.m_203334_().trader() == character.m_6095_() && e.m_203334_().match(sp, character))
				.forEach(offers::add));
		var quests = GLMeta.QUEST.type().getOrCreate(sp);
		long time = sp.m_9236_().m_46467_();
		var entries = new ArrayList<TradeMenu.Entry>();
		for (var e : offers) {
			var offer = e.m_203334_();
			var costs = new ArrayList<ItemStack>();
			for (var c : offer.costs()) {
				var items = c.ingredient().m_43908_();
				// The row shows the first item the ingredient matches, at the cost's count; an
				// ingredient that matches nothing shows an empty stack.
				costs.add(items.length == 0 ? ItemStack.f_41583_ : items[0].m_255036_(c.count()));
			}
			// Trades come from the registry, so every holder here has a key.
			var id = e.m_203543_().orElseThrow().m_135782_();
			// Example: count 3 with 1 use this period shows 2.
			int stock = offer.recurrence().count() - quests.tradeUses(id, offer.recurrence(), time);
			// A copy, so the row never shares the offer's own stack.
			entries.add(new TradeMenu.Entry(id, offer.result().m_41777_(), costs, stock));
		}
		// The server menu gets the offers and rows; the client gets only the rows through the
		// buffer.
		NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, pl) ->
						new TradeMenu(GLMisc.TRADE.get(), wid, inv, character, offers, entries), character.m_5446_()),
				buf -> TradeMenu.write(buf, entries));
		// Set after the screen opens, so the old menu's removal, which clears the flag, happens
		// first and the flag stays on.
		character.setFlag(YoukaiFlags.TRADING, true);
	}

	/**
	 * Sells the offer when its conditions hold, stock is left and the player can pay every cost;
	 * otherwise nothing changes.
	 */
	public static boolean buy(ServerPlayer sp, YoukaiEntity character, Holder<TradeOffer> holder) {
		var offer = holder.m_203334_();
		var id = holder.m_203543_().orElseThrow().m_135782_();
		var quests = GLMeta.QUEST.type().getOrCreate(sp);
		long time = sp.m_9236_().m_46467_();
		// Conditions may have changed since the menu was opened, so they are tested again.
		if (!offer.match(sp, character)) return false;
		if (quests.tradeUses(id, offer.recurrence(), time) >= offer.recurrence().count()) return false;
		int coins = 0;
		var items = new ArrayList<IngredientEntry>();
		// Costs the coin matches are summed and paid from the purse together; every other cost
		// must be covered by the main inventory on its own.
		for (var c : offer.costs()) {
			if (c.ingredient().test(GLItems.COIN.asStack())) coins += c.count();
			else if (count(sp, c) < c.count()) return false;
			else items.add(c);
		}
		// Every check is done before anything is taken, so a failed purchase changes nothing.
		if (CoinPurse.coins(sp) < coins) return false;
		for (var c : items) take(sp, c);
		CoinPurse.pay(sp, coins);
		sp.m_150109_().m_150079_(offer.result().m_41777_());
		// The use is counted only after the sale went through.
		quests.useTrade(id, offer.recurrence(), time);
		return true;
	}

	/**
	 * Counts matching items in the main inventory only, not armour or offhand.
	 */
	private static int count(ServerPlayer sp, IngredientEntry cost) {
		int ans = 0;
		for (var e : sp.m_150109_().f_35974_)
			if (!e.m_41619_() && cost.ingredient().test(e)) ans += e.m_41613_();
		return ans;
	}

	/**
	 * Shrinks matching stacks in inventory order until count items are gone; buy's count check
	 * comes first, so there are enough.
	 */
	private static void take(ServerPlayer sp, IngredientEntry cost) {
		int left = cost.count();
		for (var e : sp.m_150109_().f_35974_) {
			if (left <= 0) return;
			if (e.m_41619_() || !cost.ingredient().test(e)) continue;
			int n = Math.min(left, e.m_41613_());
			e.m_41774_(n);
			left -= n;
		}
	}

}
