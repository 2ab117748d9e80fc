/*
 * End-to-end tests of the character RPG content, run against one host that is launched once and
 * shared by every test. Each test spawns a character and talks to her through the real interaction
 * path: interact, then pick options on the SimpleDialogScreen by their text key. It then checks
 * inventory, experience, reputation and quest records. The assertions expect getString to yield
 * the translation key itself. Because the player is shared, each test discards its character and
 * resets that character's per-player data at the end, so no other test sees the values it changed.
 */
package dev.valvalia.gensokyolegacy.content.rpg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.rpg.core.CodecRegistry;
import dev.valvalia.gensokyolegacy.content.rpg.core.DialogConfig;
import dev.valvalia.gensokyolegacy.content.rpg.dialog.ConditionalDialogOption;
import dev.valvalia.gensokyolegacy.content.rpg.network.QuestLootToClient;
import dev.valvalia.gensokyolegacy.content.rpg.quest.Quest;
import dev.valvalia.gensokyolegacy.content.rpg.reward.RewardRule;
import dev.valvalia.gensokyolegacy.content.ui.dialog.SimpleDialogScreen;
import dev.valvalia.gensokyolegacy.content.ui.trade.TradeScreen;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RpgTest {

	/**
	 * JUnit fills a static TempDir once, before the BeforeAll method runs, so all tests share one
	 * run directory.
	 */
	@TempDir
	static Path run;
	/**
	 * Shared by every test; JUnit fixes no order of tests, so each test must leave the player as
	 * it found it.
	 */
	static HostLauncher host;

	@BeforeAll
	static void start() throws Exception {
		host = HostLauncher.load(run);
	}

	/**
	 * The bound to YoukaiEntity lets callers call interact and getFlag without a cast; every
	 * caller ends its test with m_146870_ on the returned entity.
	 */
	private static <T extends YoukaiEntity> T spawn(EntityType<T> type) {
		var e = type.m_20615_(host.level);
		// the level has no ground: she hovers by the player
		e.m_20242_(true);
		e.m_6034_(0.5, 64, 3.5);
		// The entity is added to the level, so later ticks and level lookups can see it.
		host.level.m_7967_(e);
		return e;
	}

	private static SimpleDialogScreen talk(YoukaiEntity ch) {
		// Passing null to m_91152_ first means dialog() below can only find a screen that this
		// interact opened, not one left from an earlier step.
		Minecraft.m_91087_().m_91152_(null);
		ch.interact(host.player, InteractionHand.MAIN_HAND);
		return dialog();
	}

	private static SimpleDialogScreen dialog() {
		// Fails the test unless the current screen in f_91080_ is a SimpleDialogScreen, and
		// returns it already cast.
		return assertInstanceOf(SimpleDialogScreen.class, Minecraft.m_91087_().f_91080_);
	}

	/** Chooses the option shown under the text key, which must be there. */
	private static void choose(String key) {
		// The screen is read again on each call because choosing an option may replace it; the
		// first option whose string matches wins.
		var screen = dialog();
		for (int i = 0; i < screen.options().size(); i++) {
			if (screen.options().get(i).getString().equals(key)) {
				screen.choose(i);
				return;
			}
		}
		// On a miss, the error lists every option string shown, so a renamed key can be seen in
		// the failure message.
		throw new AssertionError(key + " not among " + screen.options().stream().map(e -> e.getString()).toList());
	}

	private static boolean offers(String key) {
		// Like choose, this fails the test when no dialog screen is open, rather than returning
		// false.
		return dialog().options().stream().anyMatch(e -> e.getString().equals(key));
	}

	private static int count(Item item) {
		int ans = 0;
		// Sums stack sizes over f_35974_ only, so two matching stacks of 3 and 1 give 4; stacks
		// held elsewhere are not counted.
		for (var e : host.player.m_150109_().f_35974_) if (e.m_150930_(item)) ans += e.m_41613_();
		return ans;
	}

	private static void clearInventory() {
		// Only the f_35974_ list is emptied, which is the same list count() scans.
		host.player.m_150109_().f_35974_.replaceAll(e -> ItemStack.f_41583_);
	}

	@Test
	void talkingToACharacterShowsHerGreetingAndChoices() {
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get());
		var screen = talk(nitori);
		assertEquals("gensokyolegacy.nitori.chat.dialog.greeting", screen.text().getString());
		assertTrue(offers("gensokyolegacy.nitori.chat.dialog.trade"));
		// her shop chat needs her to visit Morichika's shop
		assertFalse(offers("gensokyolegacy.nitori.visit_morichika_shop.starter.greet"));
		// The assertion below expects m_7379_ on the dialog to leave no screen open.
		screen.m_7379_();
		assertNull(Minecraft.m_91087_().f_91080_);
		nitori.m_146870_();
	}

	@Test
	void buyingAnOfferPaysFromTheInventoryUntilStockOrMoneyRunsOut() {
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get());
		talk(nitori);
		choose("gensokyolegacy.nitori.chat.dialog.trade");
		// her shop intro plays before the menu opens
		host.tick(60);
		var trade = assertInstanceOf(TradeScreen.class, Minecraft.m_91087_().f_91080_);
		// The row is found by matching the result item, not by a fixed index; if several rows
		// match, the last one wins, and -1 (none) fails the next assertion.
		int row = -1;
		for (int i = 0; i < trade.m_6262_().entries().size(); i++)
			if (trade.m_6262_().entries().get(i).result().m_150930_(GLItems.KAPPA_BENTO.get())) row = i;
		assertTrue(row >= 0);
		clearInventory();
		// Starting from one coin stack and nothing else makes the coin counts exact: the stack
		// splits to 8 coins, the first buy leaves 8 - 4 = 4, and the second leaves 4 - 4 = 0.
		host.player.m_150109_().m_36054_(new ItemStack(GLItems.COIN_STACK.get(), 1));
		trade.buy(row);
		// a coin stack is split to pay 4 coins, and the menu shows one fewer left
		assertEquals(1, count(GLItems.KAPPA_BENTO.get()));
		assertEquals(4, count(GLItems.COIN.get()));
		// The current screen is read again after each buy, and stock is checked on whatever trade
		// screen is open then: 16 becomes 15, then 14, and the third, unpaid buy leaves it at 14.
		var after = assertInstanceOf(TradeScreen.class, Minecraft.m_91087_().f_91080_);
		assertEquals(15, after.m_6262_().entries().get(row).stock());
		after.buy(row);
		assertEquals(2, count(GLItems.KAPPA_BENTO.get()));
		// with no coins left, nothing changes
		assertEquals(0, count(GLItems.COIN.get()));
		var last = assertInstanceOf(TradeScreen.class, Minecraft.m_91087_().f_91080_);
		last.buy(row);
		assertEquals(2, count(GLItems.KAPPA_BENTO.get()));
		assertEquals(14, last.m_6262_().entries().get(row).stock());
		// she keeps her shop pose until the trade closes
		assertTrue(nitori.getFlag(YoukaiFlags.TRADING));
		// The TRADING flag is expected to clear once m_6915_ runs on the player, not when the
		// screen changes.
		host.player.m_6915_();
		assertFalse(nitori.getFlag(YoukaiFlags.TRADING));
		Minecraft.m_91087_().m_91152_(null);
		nitori.m_146870_();
	}

	@Test
	void lostTowerQuestIsTakenCarriedBackAndPaid() {
		var nazrin = spawn(GLEntities.NAZRIN.get());
		var quest = GensokyoLegacy.loc("nazrin/lost_tower");
		clearInventory();
		talk(nazrin);
		choose("gensokyolegacy.nazrin.shared.option.daily_start");
		choose("gensokyolegacy.nazrin.shared.option.daily_accept");
		assertTrue(GLMeta.QUEST.type().getOrCreate(host.player).hasStarted(quest));
		// Accepting the quest creates tower state keyed by the player's m_20148_; finishing the
		// quest removes that entry again.
		var state = IndexStorage.get(host.level).getTower(host.player.m_20148_());
		assertNotNull(state);
		// not handed in while the tower is not carried; her follow-up says it is near
		talk(nazrin);
		assertFalse(offers("gensokyolegacy.nazrin.shared.option.daily_complete"));
		choose("gensokyolegacy.nazrin.shared.option.daily_follow");
		assertEquals("gensokyolegacy.nazrin.lost_tower.dialog.follow_up.near", dialog().text().getString());
		dialog().m_7379_();
		// the tower appears once the world ticks, and the player picks it up
		host.tick(1);
		var tower = host.level.m_8791_(state.entity());
		assertNotNull(tower);
		tower.interact(host.player, InteractionHand.MAIN_HAND);
		assertTrue(state.carried());
		// The experience total is recorded before the handover, so the +60 check holds whatever
		// the player earned in earlier tests.
		int exp = host.player.f_36079_;
		talk(nazrin);
		choose("gensokyolegacy.nazrin.shared.option.daily_complete");
		choose("gensokyolegacy.nazrin.shared.option.daily_handover");
		assertEquals(1, GLMeta.QUEST.type().getOrCreate(host.player).getData(quest).completed);
		assertNull(IndexStorage.get(host.level).getTower(host.player.m_20148_()));
		assertEquals(exp + 60, host.player.f_36079_);
		// Reputation is checked as an absolute 50, so this relies on no earlier change to Nazrin's
		// data; only this test touches her, and it resets her at the end.
		assertEquals(50, CharDataHolder.getUnbounded(host.player, GLEntities.NAZRIN.get()).data().reputation);
		choose("gensokyolegacy.nazrin.lost_tower.option.complete.reward.coins");
		// The inventory was cleared before the quest began, so the 4 coin stacks come from this
		// reward choice alone.
		assertEquals(4, count(GLItems.COIN_STACK.get()));
		// done for today: the quest is not offered again
		talk(nazrin);
		assertFalse(offers("gensokyolegacy.nazrin.shared.option.daily_start"));
		dialog().m_7379_();
		nazrin.m_146870_();
		GLMeta.CHAR.type().getOrCreate(host.player).reset(GLEntities.NAZRIN.get());
	}

	/**
	 * A quest as a data pack declares it, handed out by Nitori to those she likes well enough.
	 */
	private static final String LIKED_QUEST = """
			{"owner": "gensokyolegacy:kawashiro_nitori", "title": "t", "description": "d",
			 "conditions": [{"type": "gensokyolegacy:self_reputation", "min": 10}],
			 "rewards": [{"type": "gensokyolegacy:exp", "exp": 5}],
			 "start": {"text": "start", "next": {"text": "offer", "options": [
			   {"type": "gensokyolegacy:simple", "text": "accept", "actions": [{"type": "gensokyolegacy:start_quest"}]}]}},
			 "follow": {"type": "gensokyolegacy:simple", "text": "follow"},
			 "complete": {"text": "complete", "actions": [{"type": "gensokyolegacy:complete_quest"}]}}""";

	@Test
	void dataPackQuestNeedsItsConditionAndSyncsItsRewardTable() {
		var quest = GensokyoLegacy.loc("test/liked");
		// orElseThrow fails the test if the JSON no longer decodes under Quest.CODEC.
		BuiltInRegistries.registry(CodecRegistry.Keys.QUEST).register(quest,
				Quest.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(LIKED_QUEST)).result().orElseThrow());
		// The reward table is stored under "quest/" followed by the quest's path, which is the
		// name the sync below is expected to find it by.
		host.server.m_278653_().put(GensokyoLegacy.loc("quest/test/liked"), LootTable.m_79147_()
				.m_79161_(LootPool.m_79043_().m_79076_(LootItem.m_79579_(GLItems.COIN.get()))).build());
		// a reload forgets the talks read before; a joining player gets the quests' reward tables
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(host.server.m_6846_(), null));
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(host.server.m_6846_(), host.player));
		var loot = QuestLootToClient.ClientHandler.get(quest);
		// The synced client view must carry rule ALL and a first entry for the coin from the table
		// registered above.
		assertEquals(RewardRule.ALL, loot.rule());
		assertTrue(loot.entries().get(0).m_150930_(GLItems.COIN.get()));
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get());
		var data = CharDataHolder.get(host.player, nitori).data();
		talk(nitori);
		// Her starting reputation is below the condition's min of 10, so the start option is
		// hidden; setting it to exactly 10 passes, which shows the minimum is inclusive.
		assertFalse(offers("start"));
		data.reputation = 10;
		talk(nitori);
		choose("start");
		choose("accept");
		// nothing is required: she takes it back at once
		int exp = host.player.f_36079_;
		talk(nitori);
		choose("complete");
		// The +5 matches the quest's single exp reward, which is granted on the complete_quest
		// action.
		assertEquals(exp + 5, host.player.f_36079_);
		assertEquals(1, GLMeta.QUEST.type().getOrCreate(host.player).getData(quest).completed);
		nitori.m_146870_();
		GLMeta.CHAR.type().getOrCreate(host.player).reset(GLEntities.KAWASHIRO_NITORI.get());
	}

	@Test
	void aGiftRaisesReputationThenHerCooldownRefusesTheNext() {
		var reimu = spawn(GLEntities.REIMU.get());
		var data = CharDataHolder.get(host.player, reimu).data();
		// Baselines are read first, so the deltas hold even if Reimu's data was not zero.
		int reputation = data.reputation, given = data.giftReturn;
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GLItems.GHOST_SAKE.get(), 2));
		reimu.interact(host.player, InteractionHand.MAIN_HAND);
		// One of the two sake is taken for the first gift; the second interact leaves both the
		// count and the reputation unchanged, which shows the refusal.
		assertEquals(1, host.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
		assertEquals(reputation + 10, data.reputation);
		assertEquals(given + 1, data.giftReturn);
		reimu.interact(host.player, InteractionHand.MAIN_HAND);
		assertEquals(1, host.player.m_21120_(InteractionHand.MAIN_HAND).m_41613_());
		assertEquals(reputation + 10, data.reputation);
		host.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		reimu.m_146870_();
		GLMeta.CHAR.type().getOrCreate(host.player).reset(GLEntities.REIMU.get());
	}

	// her reaction to a gift, then, once enough were given, her return dialog and gift
	@Test
	void aGiftGetsHerReactionAndEnoughGiftsHerReturnGift() {
		var cirno = spawn(GLEntities.CIRNO.get());
		var data = CharDataHolder.get(host.player, cirno).data();
		Minecraft.m_91087_().m_91152_(null);
		host.player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GLItems.GHOST_SAKE.get()));
		cirno.interact(host.player, InteractionHand.MAIN_HAND);
		// she has no preference for drinks: the neutral reaction is her liked one
		assertEquals("gensokyolegacy.cirno.gift.dialog.like", dialog().text().getString());
		// below her threshold no return dialog; at it, her return dialog replaces the greeting
		var back = "gensokyolegacy.cirno.gift.dialog.return";
		// 9 is just below her return threshold and 10 is at it, so the pair pins the threshold at
		// exactly 10.
		data.giftReturn = 9;
		Minecraft.m_91087_().m_91152_(null);
		cirno.interact(host.player, InteractionHand.MAIN_HAND);
		// The check passes either when no dialog screen opened or when the dialog shown is not her
		// return text.
		assertFalse(Minecraft.m_91087_().f_91080_ instanceof SimpleDialogScreen s && s.text().getString().equals(back));
		data.giftReturn = 10;
		assertEquals(back, talk(cirno).text().getString());
		clearInventory();
		choose("gensokyolegacy.cirno.gift.option.return.take");
		// Taking the return gift sets her counter back to 0, and exactly one non-empty stack must
		// appear in the cleared inventory.
		assertEquals(0, data.giftReturn);
		var got = host.player.m_150109_().f_35974_.stream().filter(e -> !e.m_41619_()).toList();
		assertEquals(1, got.size());
		// one roll of her return table
		assertTrue(java.util.Set.of("fairy_cake", "sturdy_teddy_bear", "frozen_frog_cold", "frozen_frog_warm", "frozen_frog_temperate")
				.contains(BuiltInRegistries.f_257033_.m_7981_(got.get(0).m_41720_()).m_135815_()));
		clearInventory();
		cirno.m_146870_();
		GLMeta.CHAR.type().getOrCreate(host.player).reset(GLEntities.CIRNO.get());
	}

	@Test
	void dataPacksDeclareDialogsWithTypedConditionsAndActions() {
		var json = JsonParser.parseString("""
				{"type": "gensokyolegacy:conditional", "text": "x", "entries": [
				  {"conditions": [{"type": "gensokyolegacy:self_reputation", "min": 10}],
				   "actions": [{"type": "gensokyolegacy:give_item", "item": "gensokyolegacy:coin", "count": 2}],
				   "next": {"text": "y"}},
				  {"next": {"text": "z", "options": [{"type": "gensokyolegacy:simple", "text": "end"}]}}]}""");
		var option = CodecRegistry.OPTION.codec().parse(JsonOps.INSTANCE, json).result().orElseThrow();
		var entries = assertInstanceOf(ConditionalDialogOption.class, option).entries();
		// The first entry keeps its single condition; the second declares none, and its dialog
		// supplies the options.
		assertEquals(1, entries.get(0).conditions().size());
		assertEquals("y", entries.get(0).dialog().m_203334_().text());
		var bad = JsonParser.parseString("{\"type\": \"gensokyolegacy:no_such_condition\"}");
		// An unknown type must surface as a parse error in the result rather than as a thrown
		// exception.
		assertTrue(CodecRegistry.CONDITION.codec().parse(JsonOps.INSTANCE, bad).error().isPresent());
		// the shipped data is loaded as a data pack: registries and data maps alike
		assertNotNull(DialogConfig.of(GLEntities.IBUKI_SUIKA.get()));
	}

}
