/*
 * Keeps one player's quest progress and trade counts as a serialized player capability. Starting a
 * quest resets its QuestData and lets each requirement set itself up. Completing checks every
 * requirement, lets each consume what it needs, then pays every reward. Both steps send the new
 * state to the client. Trade uses are counted per period index, which is game time divided by the
 * period, so a count lapses once time moves into the next period.
 */
package dev.valvalia.gensokyolegacy.content.rpg.quest;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestStatusToClient;
import dev.valvalia.gensokyolegacy.content.rpg.trade.TradeRecurrence;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * A player's quests by id, and how often she used each trade in its current period.
 */
@SerialClass
public class QuestAttachment extends PlayerCapabilityTemplate<QuestAttachment> {

	/**
	 * Forge looks the capability up by the type in the token.
	 */
	public static final Capability<QuestAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	@SerialClass.SerialField
	public Map<ResourceLocation, QuestData> data = new LinkedHashMap<>();

	@SerialClass.SerialField
	private Map<ResourceLocation, TradeUse> trades = new LinkedHashMap<>();

	/**
	 * Creates the data if absent.
	 */
	public QuestData getData(ResourceLocation id) {
		// Every later call with the same id returns this same object, so changes made through it
		// are kept.
		return data.computeIfAbsent(id, k -> new QuestData());
	}

	public boolean hasStarted(ResourceLocation id) {
		// Reads without creating, so an unknown id gives false and adds no entry.
		var ans = data.get(id);
		return ans != null && ans.started;
	}

	/**
	 * Takes the quest if it is available: its progress is cleared and each requirement starts.
	 */
	public boolean start(ServerPlayer sp, Holder<Quest> quest, @Nullable YoukaiEntity ch) {
		var id = id(quest);
		var d = getData(id);
		var q = quest.m_203334_();
		// Whether the quest may be taken is left to Quest.available, with the stored data and the
		// current game time.
		if (!q.available(d, sp.m_9236_().m_46467_())) return false;
		d.started = true;
		// Progress is cleared before the requirements start, so each starts from nothing and can
		// write its own first value.
		d.progress.clear();
		d.time = sp.m_9236_().m_46467_();
		// Each requirement gets the key it is stored under in the quest, and uses that key into
		// progress.
		for (var e : q.requirements().entrySet()) e.getValue().start(d, sp, ch, e.getKey());
		sync(sp, id, d, QuestStatusToClient.Reason.START);
		return true;
	}

	public boolean canComplete(Player player, Holder<Quest> quest) {
		var d = data.get(id(quest));
		if (d == null || !d.started) return false;
		for (var e : quest.m_203334_().requirements().entrySet())
			if (!e.getValue().canComplete(player, d, e.getKey())) return false;
		return true;
	}

	/**
	 * Hands the quest in when every requirement is met, and pays its rewards.
	 */
	public boolean complete(ServerPlayer sp, Holder<Quest> quest, @Nullable YoukaiEntity ch) {
		// This also covers a quest that was never started or has no data, so the getData below
		// only finds an existing entry.
		if (!canComplete(sp, quest)) return false;
		var id = id(quest);
		var d = getData(id);
		var q = quest.m_203334_();
		// Every requirement has passed canComplete before any doComplete runs, so nothing is
		// consumed for a hand-in that fails.
		for (var e : q.requirements().entrySet()) e.getValue().doComplete(sp, d, e.getKey());
		d.started = false;
		d.completed++;
		d.time = sp.m_9236_().m_46467_();
		// Rewards come last, after the state shows the quest as done.
		for (var e : q.rewards()) e.give(sp, q);
		sync(sp, id, d, QuestStatusToClient.Reason.COMPLETE);
		return true;
	}

	/**
	 * Times the trade was used in the current period.
	 */
	public int tradeUses(ResourceLocation trade, TradeRecurrence rec, long gameTime) {
		var use = trades.get(trade);
		// Example: period 24000 and time 50000 give index 2, so a stored index 2 with count 1
		// gives 1; at time 72000 the index is 3 and the answer is 0.
		return use == null || use.period() != gameTime / rec.period() ? 0 : use.count();
	}

	public void useTrade(ResourceLocation trade, TradeRecurrence rec, long gameTime) {
		// A new period starts again at 1, because tradeUses already returned 0 for the old index.
		trades.put(trade, new TradeUse(gameTime / rec.period(), tradeUses(trade, rec, gameTime) + 1));
	}

	private static ResourceLocation id(Holder<Quest> quest) {
		// Only registered quests have an id; a holder with no registry key throws.
		return quest.m_203543_().map(ResourceKey::m_135782_)
				.orElseThrow(() -> new IllegalArgumentException("Quest without id"));
	}

	private static void sync(ServerPlayer sp, ResourceLocation id, QuestData d, QuestStatusToClient.Reason reason) {
		GensokyoLegacy.HANDLER.toClientPlayer(new QuestStatusToClient(id, d, reason), sp);
	}

	/**
	 * period is the period index (game time divided by the period), not a tick count.
	 */
	private record TradeUse(long period, int count) {
	}

}
