/*
 * Counts and spends the coins in a player's main inventory, where one coin stack item is worth
 * eight loose coins. pay checks the total through coins, takes loose coins before stacks and gives
 * back any overshoot as loose coins. split instead breaks just enough stacks so that the loose
 * coins cover a cost. money also counts anything in the currency tag at face value, and asCoins
 * lists the slots with stacks expanded into coins.
 */
package dev.valvalia.gensokyolegacy.content.item.currency;

import dev.valvalia.gensokyolegacy.init.data.GLTagGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public final class CoinPurse {

	private CoinPurse() {
	}

	public static int coins(Player player) {
		int ans = 0;
		for (var e : player.m_150109_().f_35974_) {
			if (e.m_150930_(GLItems.COIN.get())) ans += e.m_41613_();
			else if (e.m_150930_(GLItems.COIN_STACK.get())) ans += e.m_41613_() * 8;
		}
		return ans;
	}

	public static int money(Player player) {
		int ans = 0;
		for (var e : player.m_150109_().f_35974_) {
			// Stacks are tested before the tag, so a coin stack counts as eight even if it also
			// carries the currency tag.
			if (e.m_150930_(GLItems.COIN_STACK.get())) ans += e.m_41613_() * 8;
			else if (e.m_204117_(GLTagGen.CURRENCY)) ans += e.m_41613_();
		}
		return ans;
	}

	public static List<ItemStack> asCoins(Player player) {
		List<ItemStack> ans = new ArrayList<>();
		for (var e : player.m_150109_().f_35974_) {
			if (e.m_150930_(GLItems.COIN_STACK.get())) {
				ans.add(new ItemStack(GLItems.COIN.get(), e.m_41613_() * 8));
			} else ans.add(e);
		}
		return ans;
	}

	public static void split(Player player, int cost) {
		// nothing to pay
		if (cost <= 0) return;

		// no need for reorganizing
		int loose = 0;
		for (var e : player.m_150109_().f_35974_) {
			if (e.m_150930_(GLItems.COIN.get()))
				loose += e.m_41613_();
		}
		if (loose >= cost) return;

		// Number of stacks to break, rounded up: a cost of 20 with 5 loose coins needs (15+7)/8 =
		// 2 stacks, which yields 16 coins. If fewer stacks exist, only those are broken.
		int take = (cost - loose + 7) / 8;
		int taken = 0;
		for (var e : player.m_150109_().f_35974_)
			if (take > 0 && e.m_150930_(GLItems.COIN_STACK.get())) {
				int remove = Math.min(take, e.m_41613_());
				e.m_41774_(remove);
				take -= remove;
				taken += remove;
			}
		if (taken > 0)
			player.m_150109_().m_150079_(new ItemStack(GLItems.COIN.get(), taken * 8));
	}

	public static boolean pay(Player player, int cost) {
		if (coins(player) < cost) return false;
		int left = cost;
		for (var e : player.m_150109_().f_35974_)
			if (left > 0 && e.m_150930_(GLItems.COIN.get())) {
				int remove = Math.min(left, e.m_41613_());
				e.m_41774_(remove);
				left -= remove;
			}
		for (var e : player.m_150109_().f_35974_)
			if (left > 0 && e.m_150930_(GLItems.COIN_STACK.get())) {
				// Stacks are taken rounded up: 3 loose coins toward a cost of 10 leave 7, one
				// stack is removed, left becomes -1, and one coin is handed back below.
				int remove = Math.min((left + 7) / 8, e.m_41613_());
				e.m_41774_(remove);
				left -= remove * 8;
			}
		if (left < 0)
			player.m_150109_().m_150079_(new ItemStack(GLItems.COIN.get(), -left));
		return true;
	}

}
