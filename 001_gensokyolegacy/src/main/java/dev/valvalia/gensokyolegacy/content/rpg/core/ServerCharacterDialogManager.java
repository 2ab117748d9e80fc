/*
 * Runs the server's side of character talks. open builds the greeting choices from a per-type
 * cache of chats, quests and trade offers read from the data-pack registries. show and send turn a
 * dialog into a numbered session kept per player, plus a packet to the client. choose takes the
 * client's answer, checks the session id and the index, and runs the stored handle, which then
 * calls show or close again. All state is static and shared by all players: the session map, the
 * cache, which is cleared on reload, and one global session counter.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiAnim;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ChatEntry;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.Dialog;
import dev.valvalia.gensokyolegacy.content.rpg.handle.ChatHandle;
import dev.valvalia.gensokyolegacy.content.rpg.handle.ClientHandle;
import dev.valvalia.gensokyolegacy.content.rpg.handle.IDialogHandle;
import dev.valvalia.gensokyolegacy.content.rpg.handle.OptionHandle;
import dev.valvalia.gensokyolegacy.content.rpg.handle.TradeHandle;
import dev.valvalia.gensokyolegacy.content.rpg.network.SimpleDialogToClient;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * The server side of talks: each player has at most one open dialog, whose choices are kept here
 * under a session number until the client answers with one of them.
 */
public class ServerCharacterDialogManager {

	/**
	 * One session per player UUID; each send overwrites it, so an answer to an older dialog no
	 * longer matches the stored id.
	 */
	private static final Map<UUID, Session> SESSIONS = new HashMap<>();
	/**
	 * Built once per entity type on first use and kept until clearCache, so it still holds the
	 * registry contents read at that time.
	 */
	private static final Map<EntityType<?>, Entries> CACHE = new HashMap<>();
	/**
	 * Shared by all players, so ids are unique across them; because send increments before use,
	 * the first id handed out is 1.
	 */
	private static int nextSession = 0;

	/**
	 * Forgets what was read from the data packs; called on reload.
	 */
	public static void clearCache() {
		CACHE.clear();
	}

	/**
	 * Starts a talk: a chat without starter whose conditions hold replaces the greeting; otherwise
	 * the greeting shows with her chats, quests and trade as choices. False when she has nothing
	 * to say.
	 */
	public static boolean open(ServerPlayer sp, YoukaiEntity ch) {
		// First pass: the first chat with no starter whose conditions hold opens directly. Chats
		// are sorted by weight, highest first, so with two matching chats of weights 5 and 1, the
		// weight-5 chat wins.
		var entries = entries(sp.m_9236_().m_9598_(), ch.m_6095_());
		for (var e : entries.chats) {
			if (e.starter().isEmpty() && e.match(sp, ch)) {
				show(sp, ch, e.dialog(), Optional.empty());
				return true;
			}
		}
		// Second pass builds the menu in a fixed order: starter chats by weight, then quest
		// options, then trade.
		var options = new ArrayList<IDialogHandle>();
		for (var e : entries.chats)
			if (e.starter().isPresent() && e.match(sp, ch)) options.add(new ChatHandle(e));
		var quests = GLMeta.QUEST.type().getOrCreate(sp);
		for (var q : entries.quests) {
			var quest = q.m_203334_();
			// Progress is looked up by the quest's registry id; these holders come from the
			// registry scan in entries, so each one has a key.
			var data = quests.getData(q.m_203543_().orElseThrow().m_135782_());
			var ctx = Optional.of(q);
			// A running quest offers follow and, once canComplete agrees, complete. A quest not
			// yet started offers start only when it is available now and both the quest's and
			// start's conditions hold.
			if (data.started) {
				if (quest.follow().match(sp, ch)) options.add(new OptionHandle(quest.follow(), ctx));
				if (quests.canComplete(sp, q) && quest.complete().match(sp, ch))
					options.add(new OptionHandle(quest.complete(), ctx));
			} else if (quest.available(data, sp.m_9236_().m_46467_()) && quest.match(sp, ch)
					&& quest.start().match(sp, ch)) {
				options.add(new OptionHandle(quest.start(), ctx));
			}
		}
		// A single trade choice for the whole type, present when any trade offer names this type
		// as its trader.
		if (entries.trades) options.add(new TradeHandle(ch.m_6095_()));
		var config = DialogConfig.of(ch.m_6095_());
		// Without a greeting config she still talks when there is any option, showing an empty
		// text key.
		if (config == null && options.isEmpty()) return false;
		String text = config == null ? "" : config.body(ch.isVisiting(), ch.isPartying());
		send(sp, ch, Component.m_237115_(text), Optional.empty(), options);
		return true;
	}

	/**
	 * Shows one dialog line with those of its options whose conditions hold.
	 */
	public static void show(ServerPlayer sp, YoukaiEntity ch, Holder<Dialog> holder, Optional<Holder<Quest>> quest) {
		// Options are filtered here, when the dialog is shown; choose does not recheck their
		// conditions when the player later picks one.
		var dialog = holder.m_203334_();
		var options = new ArrayList<IDialogHandle>();
		for (var e : dialog.options())
			if (e.match(sp, ch)) options.add(new OptionHandle(e, quest));
		if (!dialog.anims().isEmpty()) {
			// Picks one listed animation at random, e.g. an index from 0 to 2 when three are
			// listed; a name that YoukaiAnim.byTrigger does not find plays nothing.
			var anim = dialog.anims().get(ch.m_217043_().m_188503_(dialog.anims().size()));
			YoukaiAnim.byTrigger(anim).ifPresent(e -> e.play(ch));
		}
		send(sp, ch, Component.m_237115_(dialog.text()), quest, options);
	}

	/**
	 * The player answered: runs her choice if it belongs to her open dialog, with the character
	 * still there.
	 */
	public static void choose(ServerPlayer sp, int session, int option) {
		// Stale or forged answers are dropped silently: with no session, or a different session
		// id, any open talk stays as it was.
		var current = SESSIONS.get(sp.m_20148_());
		if (current == null || current.id != session) return;
		// An index out of range, or a character that is no longer there, ends the talk instead of
		// running anything.
		if (option < 0 || option >= current.options.size() || !current.character.m_6084_()) {
			close(sp);
			return;
		}
		// The session is not removed here; the handles shown here either show a new dialog, which
		// replaces the session, or close it.
		current.options.get(option).open(sp, current.character);
	}

	/**
	 * Ends the player's talk.
	 */
	public static void close(ServerPlayer sp) {
		SESSIONS.remove(sp.m_20148_());
	}

	/**
	 * The character the player is talking to, if any.
	 */
	@Nullable
	public static YoukaiEntity talkingTo(ServerPlayer sp) {
		var current = SESSIONS.get(sp.m_20148_());
		return current == null ? null : current.character;
	}

	private static void send(ServerPlayer sp, YoukaiEntity ch, Component text, Optional<Holder<Quest>> quest, List<IDialogHandle> options) {
		// The counter is incremented first, so its new value becomes this session's id.
		int id = ++nextSession;
		// The options are copied, so later changes to the caller's list cannot shift the indices
		// the client answers with.
		SESSIONS.put(sp.m_20148_(), new Session(id, ch, List.copyOf(options)));
		var lines = new ArrayList<String>();
		// Labels go out as serialized component JSON in list order, and the client's answer index
		// refers to that order.
		for (var e : options) lines.add(Component.Serializer.m_130703_(e.display()));
		ch.m_5496_(ch.getDialogChatSound(), 1, 1);
		GensokyoLegacy.HANDLER.toClientPlayer(new SimpleDialogToClient(id, ch.m_19879_(),
				Component.Serializer.m_130703_(text), ClientHandle.questId(quest), lines), sp);
	}

	private static Entries entries(RegistryAccess access, EntityType<?> type) {
		// Registry contents are scanned once per type; a missing registry simply yields no chats,
		// no quests or no trades.
		return CACHE.computeIfAbsent(type, t -> {
			var chats = new ArrayList<ChatEntry>();
			access.m_6632_(CodecRegistry.Keys.CHAT).ifPresent(r -> r.m_203611_()
					.map(Holder::m_203334_).filter(e -> e.owner() == t).forEach(chats::add));
			// List.sort is stable, so chats of equal weight keep their registry order.
			chats.sort(Comparator.comparingInt(ChatEntry::weight).reversed());
			var quests = new ArrayList<Holder<Quest>>();
			access.m_6632_(CodecRegistry.Keys.QUEST).ifPresent(r -> r.m_203611_()
					.filter(e -> e.m_203334_().owner() == t).forEach(quests::add));
			boolean trades = access.m_6632_(CodecRegistry.Keys.TRADE).map(r -> r.m_203611_()
					.anyMatch(e -> e.m_203334_().trader() == t)).orElse(false);
			return new Entries(chats, quests, trades);
		});
	}

	private record Entries(List<ChatEntry> chats, List<Holder<Quest>> quests, boolean trades) {
	}

	private record Session(int id, YoukaiEntity character, List<IDialogHandle> options) {
	}

}
