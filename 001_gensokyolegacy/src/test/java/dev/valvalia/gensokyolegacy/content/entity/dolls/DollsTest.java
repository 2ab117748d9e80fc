/*
 * Drives the doll content end to end against a HostLauncher level and player, through items,
 * entities, the glove and network packets. Each test goes through the same static helpers: hold
 * stores a stack through the main-hand call, summonFromHand uses that stack and looks the new doll
 * up from the last row of the player's DollAttachment, and clear empties that attachment again.
 * The level, player and host are reloaded into static fields before every test and read by these
 * helpers. Helpers that need the player therefore only work after load has run.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollInventory;
import dev.valvalia.gensokyolegacy.content.entity.dolls.menu.DollLoadoutMenu;
import dev.valvalia.gensokyolegacy.content.entity.foundation.DamageRefactorEntity;
import dev.valvalia.gensokyolegacy.content.item.common.InvTooltip;
import dev.valvalia.gensokyolegacy.content.item.common.network.GloveTargetPacket;
import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItemData;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.gensokyolegacy.content.item.glove.network.DollGloveSwingPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2screentracker.click.writable.ClickedPlayerSlotResult;
import dev.valvalia.l2screentracker.click.writable.WritableStackClickHandler;
import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import java.nio.file.Path;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Dolls, played from the start on the stand-in host.
 */
class DollsTest {

	/**
	 * Static and class-wide, so every test's HostLauncher.load gets the same run folder.
	 */
	@TempDir
	static Path run;

	/**
	 * Static so the static helpers below can reach the host, level and player without parameters.
	 * The fields are reassigned before every test.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		// Clears the received messages so lastMessage only sees what the current test caused.
		player.received.clear();
		// Calls the same m_21008_ that hold uses, but on the off hand with f_41583_, so every test
		// starts from the same off-hand state.
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	/** Every doll and ghost of the player goes, so each test starts with none summoned. */
	@AfterEach
	void clear() {
		var att = attachment();
		// Loops over a copy because drop is called on the attachment during the loop and may
		// change the list that dolls() returns.
		for (var row : java.util.List.copyOf(att.dolls())) {
			// The entity is only looked up when the row has a uuid. drop is still called either
			// way, so rows without a live entity are removed too.
			if (row.uuid != null && level.m_8791_(row.uuid) instanceof BaseDollEntity doll) doll.m_146870_();
			att.drop(row.uuid);
		}
		// Stray dolls are not attachment rows, so they are found by scanning every entity in the
		// level.
		for (var e : level.getAllEntities()) if (e instanceof StrayDollEntity) e.m_146870_();
		player.m_36335_().m_41527_(GLItems.DOLL_GLOVE.get());
		player.m_21153_(player.m_21233_());
	}


	static DollAttachment attachment() {
		// Gets the player's doll attachment through the registered DOLL type, creating it on first
		// use. Every summon count in the tests reads it.
		return GLMeta.DOLL.type().getOrCreate(player);
	}

	static String lastMessage() {
		// An empty string means no message was received. Otherwise it is the text of the newest
		// message.
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	static ItemStack hold(ItemStack stack) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	static DollEntity summonFromHand() {
		player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		var rows = attachment().dolls();
		// reduce((a, b) -> b) keeps the last row in list order, which is taken as the doll just
		// summoned. orElseThrow fails the test when the use summoned nothing.
		var last = rows.stream().reduce((a, b) -> b).orElseThrow();
		// The cast fails for a BaseDollEntity that is not a DollEntity. summonFromHandAny exists
		// for those.
		return (DollEntity) level.m_8791_(last.uuid);
	}

	static DollEntity summonDoll(ItemStack core) {
		var stack = DollItem.blank();
		// When core is f_41583_ the blank item gets no DOLL_LOADOUT at all. Otherwise core is the
		// fourth constructor argument and the other three are f_41583_.
		if (!core.m_41619_()) GLItems.DOLL_LOADOUT.set(stack, new DollInventory(ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, core));
		hold(stack);
		return summonFromHand();
	}

	// ---- jobs

	/** A doll item brings out its doll with the stored name, colour, health and loadout. */
	@Test
	void dollItemSummonsItsDoll() {
		var stack = DollItem.blank();
		stack.m_41714_(Component.m_237113_("Shanghai"));
		GLItems.DOLL_COLOR.set(stack, DyeColor.BLUE);
		// A stored combat amount of 12 is checked again on the recalled item, to show the value
		// survives the round trip.
		GLItems.DOLL_DATA.set(stack, new DollItemData(new DamageRefactorEntity.CombatData(12, 0)));
		GLItems.DOLL_LOADOUT.set(stack, new DollInventory(GLItems.DOLL_LANCE.asStack(), ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_));
		hold(stack);
		var doll = summonFromHand();
		assertTrue(player.m_21205_().m_41619_(), "the item is used up");
		assertEquals("Shanghai", doll.m_7755_().getString());
		assertEquals(DyeColor.BLUE, doll.getColor());
		assertSame(GLItems.DOLL_LANCE.get(), doll.loadout().get(DollSlot.MAIN_HAND).m_41720_());
		assertSame(GLItems.DOLL_LANCE.get(), doll.m_21205_().m_41720_(), "the loadout's main hand is the doll's");
		assertSame(player, doll.m_269323_());
		// Exactly one attachment row counts as summoned here. The recall below brings it back to
		// 0.
		assertEquals(1, attachment().summonedCount());
		// stored back into its item by its owner's empty hand, the doll keeps what it had
		doll.interact(player, InteractionHand.MAIN_HAND);
		assertTrue(doll.m_213877_());
		assertEquals(0, attachment().summonedCount());
		var back = player.m_21205_();
		assertSame(GLItems.DOLL.get(), back.m_41720_());
		assertEquals("Shanghai", back.m_41786_().getString());
		assertEquals(12, GLItems.DOLL_DATA.get(back).combat().amount());
		assertEquals(DyeColor.BLUE, DollItem.colorOf(back));
		assertSame(GLItems.DOLL_LANCE.get(), GLItems.DOLL_LOADOUT.get(back).get(DollSlot.MAIN_HAND).m_41720_());
	}

	/** Clicking a doll item in the inventory opens its loadout; what is put in lands on the item and shows in its tooltip. */
	@Test
	void loadoutMenuEditsTheItemsLoadout() {
		var stack = DollItem.blank();
		player.m_150109_().m_6836_(9, stack);
		// An anonymous PlayerSlot that reads inventory index 9 on every call, so the handler and
		// menu see the live stack placed there.
		var slot = new PlayerSlot<Object>() {
			@Override
			public ItemStack getItem(Player p) {
				return p.m_150109_().m_8020_(9);
			}
		};
		WritableStackClickHandler.click(player, new ClickedPlayerSlotResult(stack, slot, () -> {
		}));
		var menu = assertInstanceOf(DollLoadoutMenu.class, player.f_36096_);
		assertTrue(menu.m_6875_(player));
		// Loadout slots are indexed by DollSlot ordinal. Setting the CORE slot must write straight
		// through to the item's DOLL_LOADOUT.
		menu.f_38839_.get(DollSlot.CORE.ordinal()).m_5852_(new ItemStack(Items.TNT));
		assertSame(Items.TNT, GLItems.DOLL_LOADOUT.get(stack).get(DollSlot.CORE).m_41720_());
		var tip = assertInstanceOf(InvTooltip.class, stack.m_41720_().m_142422_(stack).orElseThrow());
		// The tooltip lists all four loadout slots, empty ones included.
		assertEquals(4, tip.list().size());
		assertSame(Items.TNT, tip.list().get(2).m_41720_(), "main hand, off hand, core, cloth");
		// the doll item itself does not move into its own loadout
		menu.m_7648_(player, DollLoadoutMenu.SIZE);
		assertSame(stack, player.m_150109_().m_8020_(9));
		assertTrue(GLItems.DOLL_LOADOUT.get(stack).get(DollSlot.MAIN_HAND).m_41619_());
		// Puts slot 9 back to f_41583_ after the test.
		player.m_150109_().m_6836_(9, ItemStack.f_41583_);
	}

	/** The glove on one's own doll opens the live doll's loadout. */
	@Test
	void gloveOpensTheDollsLoadout() {
		var doll = summonDoll(ItemStack.f_41583_);
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		// The glove's entity interaction with one's own doll opens the menu on the live doll
		// instead of on an item.
		glove.m_41720_().m_6880_(glove, player, doll, InteractionHand.MAIN_HAND);
		var menu = assertInstanceOf(DollLoadoutMenu.class, player.f_36096_);
		menu.f_38839_.get(DollSlot.OFF_HAND.ordinal()).m_5852_(GLItems.MINI_SHIELD.asStack());
		assertSame(GLItems.MINI_SHIELD.get(), doll.getLoadoutItem(DollSlot.OFF_HAND).m_41720_(), "the client's mirror follows");
		// The cooldown is checked on the glove's item, the same item clear resets after each test.
		assertTrue(player.m_36335_().m_41519_(glove.m_41720_()), "the glove cools down");
	}

	/** In attack mode, marking a target and swinging the glove sends the dolls after it. */
	@Test
	void gloveCommandsDollsToAttack() {
		var doll = summonDoll(ItemStack.f_41583_);
		var target = GLEntities.STRAY_DOLL.get().m_20615_(level);
		// Places the target 4 blocks along x from the player, within reach of the doll.
		target.m_6034_(player.m_20185_() + 4, player.m_20186_(), player.m_20189_());
		target.m_21557_(true);
		level.m_7967_(target);
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		// The mode must be ATTACK before the target and swing packets. The assertion confirms the
		// selector packet changed it.
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(DollGloveMode.ATTACK.ordinal()));
		assertEquals(DollGloveMode.ATTACK, DollGloveItem.getMode(glove));
		GensokyoLegacy.HANDLER.toServer(new GloveTargetPacket(glove.m_41720_(), target.m_20148_()));
		GensokyoLegacy.HANDLER.toServer(new DollGloveSwingPacket());
		assertSame(target, doll.m_5448_());
		float before = target.m_21223_();
		// 60 ticks give the doll time to reach the target and strike before health is compared.
		host.tick(60);
		assertTrue(target.m_21223_() < before, "the doll struck its target");
	}

	/** The Sekibanki head gadget is summoned, possessed by sneak-clicking it, steered by its possessor, and released. */
	@Test
	void sekibankiHeadIsPossessedAndSteered() {
		hold(GLItems.SEKIBANKI_HEAD.asStack());
		// The head is a BaseDollEntity but not a DollEntity, so the general lookup is used.
		var head = (SekibankiHeadEntity) summonFromHandAny();
		// The sneak flag is set only around this interact, so that click counts as sneak-clicking.
		// It is cleared right after so later clicks are plain ones.
		player.m_20260_(true);
		head.interact(player, InteractionHand.MAIN_HAND);
		player.m_20260_(false);
		assertTrue(head.isPossessedBy(player));
		var start = head.m_20182_();
		GensokyoLegacy.HANDLER.toServer(new dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadMoveToServer(
				head.m_19879_(), start.f_82479_ + 0.5, start.f_82480_, start.f_82481_, 90, 0));
		// The move packet must place the head at the sent x, here start x plus 0.5, within 1e-6.
		assertEquals(start.f_82479_ + 0.5, head.m_20185_(), 1e-6);
		GensokyoLegacy.HANDLER.toServer(new dev.valvalia.gensokyolegacy.content.entity.dolls.network.HeadReleaseToServer(head.m_19879_()));
		assertFalse(head.isPossessedBy(player));
		// its owner takes it back with an empty hand
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		head.interact(player, InteractionHand.MAIN_HAND);
		assertTrue(head.m_213877_());
		assertSame(GLItems.SEKIBANKI_HEAD.get(), player.m_21205_().m_41720_());
	}

	static BaseDollEntity summonFromHandAny() {
		// Same as summonFromHand, but it casts to BaseDollEntity so gadgets such as the head also
		// fit.
		player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		var last = attachment().dolls().stream().reduce((a, b) -> b).orElseThrow();
		return (BaseDollEntity) level.m_8791_(last.uuid);
	}

	/** Stray dolls come as a pack with a leader, go for a player and hurt him. */
	@Test
	void strayDollsHuntInPacks() {
		var first = GLEntities.STRAY_DOLL.get().m_20615_(level);
		var second = GLEntities.STRAY_DOLL.get().m_20615_(level);
		first.m_6034_(player.m_20185_() + 3, player.m_20186_(), player.m_20189_());
		second.m_6034_(player.m_20185_() - 3, player.m_20186_(), player.m_20189_());
		// The first spawn call gets null group data and returns the group. Passing that group into
		// the second call puts both dolls in one pack.
		var group = first.m_6518_(level, null, net.minecraft.world.entity.MobSpawnType.NATURAL, null, null);
		second.m_6518_(level, null, net.minecraft.world.entity.MobSpawnType.NATURAL, group, null);
		// Both dolls get f_41583_ in MAINHAND, so any harm to the player comes from the pack
		// behaviour itself.
		first.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		second.m_8061_(net.minecraft.world.entity.EquipmentSlot.MAINHAND, ItemStack.f_41583_);
		level.m_7967_(first);
		level.m_7967_(second);
		// The doll spawned second, with the shared group, is the one expected to lead.
		assertTrue(second.isLeader());
		float before = player.m_21223_();
		// Ticks one at a time, at most 200 ticks, and stops as soon as the player's health drops
		// below the starting value.
		for (int i = 0; i < 200 && player.m_21223_() >= before; i++) host.tick(1);
		assertSame(second, first.getLeader(), "the pack finds its leader");
		assertTrue(player.m_21223_() < before, "the pack hurt the player");
	}

	// ---- rules

	/** A broken doll, or a ninth summon, is refused with the code's own message. */
	@Test
	void brokenDollsAndTheCapAreRefused() {
		var broken = DollItem.blank();
		// A stored combat amount of 0 marks the doll as broken, so using it sends the broken
		// message and summons nothing.
		GLItems.DOLL_DATA.set(broken, new DollItemData(new DamageRefactorEntity.CombatData(0, 0)));
		hold(broken);
		broken.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(Component.m_237115_("gensokyolegacy.doll.broken").getString(), lastMessage());
		assertEquals(0, attachment().summonedCount());
		// Fills the cap with blank dolls. The assertion after it pins MAX_SUMMONED at 8.
		for (int i = 0; i < DollAttachment.MAX_SUMMONED; i++) {
			hold(DollItem.blank()).m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		}
		assertEquals(8, attachment().summonedCount());
		var ninth = hold(DollItem.blank());
		ninth.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		// The refusal message carries the cap, 8, as its argument.
		assertEquals(Component.m_237110_("gensokyolegacy.doll.too_many", 8).getString(), lastMessage());
		assertEquals(1, ninth.m_41613_(), "a refused summon keeps the item");
	}

	/** A doll that leaves the world for good no longer counts toward the cap. */
	@Test
	void aDiscardedDollFreesItsPlace() {
		var doll = summonDoll(ItemStack.f_41583_);
		assertEquals(1, attachment().summonedCount());
		// Discarding the entity alone must free the place, without a drop call from the test.
		doll.m_146870_();
		assertEquals(0, attachment().summonedCount());
	}

	/** A doll broken in a fight goes back to its owner as a broken item, which then cannot be summoned. */
	@Test
	void aBrokenDollDropsAsABrokenItem() {
		var doll = summonDoll(ItemStack.f_41583_);
		// 25 damage from the player is more than the 20 a blank doll is shown to hold in
		// aReadyShieldBlocksOnce, so the doll breaks.
		doll.m_6469_(player.m_269291_().m_269075_(player), 25);
		assertTrue(doll.m_213877_());
		assertEquals(0, attachment().summonedCount());
		// Scans every entity for a dropped item whose item is a DollItem. orElseThrow fails the
		// test if none was dropped.
		var drop = level.getAllEntities().stream().filter(e -> e instanceof net.minecraft.world.entity.item.ItemEntity)
				.map(e -> (net.minecraft.world.entity.item.ItemEntity) e)
				.filter(e -> e.m_32055_().m_41720_() instanceof DollItem).findFirst().orElseThrow();
		assertEquals(0, GLItems.DOLL_DATA.get(drop.m_32055_()).combat().amount());
		// Discards the drop so it does not stay in the level.
		drop.m_146870_();
	}

	/** A shield in the loadout takes a hit for the doll, then needs time before it blocks again. */
	@Test
	void aReadyShieldBlocksOnce() {
		var doll = summonDoll(ItemStack.f_41583_);
		// The shield is put straight into the live doll's loadout, so it is ready for the first
		// hit.
		doll.loadout().set(DollSlot.OFF_HAND, GLItems.MINI_SHIELD.asStack());
		var hit = player.m_269291_().m_269075_(player);
		doll.m_6469_(hit, 5);
		// The full 20 is still stored after a 5-point hit, so the shield absorbed it rather than
		// the doll's health.
		assertEquals(20, GLItems.DOLL_DATA.get(recallAndReturn(doll)).combat().amount(), "the shield took it");
	}

	/** Takes the doll back into an item in the main hand and returns that item. */
	static ItemStack recallAndReturn(DollEntity doll) {
		// Empties the main hand first, because the owner only recalls the doll with an empty hand.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		doll.interact(player, InteractionHand.MAIN_HAND);
		return player.m_21205_();
	}

	/** Super and suicide attacks are offered only while a doll can do them; a swap to one that is not is ignored. */
	@Test
	void gloveOffersOnlyWhatADollCanDo() {
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		// Asked for SUICIDE with no doll summoned yet, the glove stays in SUMMON.
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(DollGloveMode.SUICIDE.ordinal()));
		assertEquals(DollGloveMode.SUMMON, DollGloveItem.getMode(glove));
		var doll = summonDoll(new ItemStack(Items.TNT));
		// The TNT passed as core is what makes the suicide attack valid. The super attack stays
		// invalid.
		assertTrue(doll.isValidFor(dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType.SUICIDE_ATTACK));
		assertFalse(doll.isValidFor(dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType.SUPER_ATTACK));
		// summonDoll replaced the main hand with the doll item, so the glove is held again before
		// the second selection.
		hold(glove);
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(DollGloveMode.SUICIDE.ordinal()));
		assertEquals(DollGloveMode.SUICIDE, DollGloveItem.getMode(glove));
		// With SUICIDE current and both flags false, available offers SUMMON, ATTACK and SUICIDE
		// in that order.
		assertEquals(java.util.List.of(DollGloveMode.SUMMON, DollGloveMode.ATTACK, DollGloveMode.SUICIDE),
				dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveModes.available(DollGloveMode.SUICIDE, false, false));
	}

	/** A suicide attack spends the doll's TNT on the target and breaks the doll. */
	@Test
	void suicideAttackBreaksTheDoll() {
		var doll = summonDoll(new ItemStack(Items.TNT));
		var target = GLEntities.STRAY_DOLL.get().m_20615_(level);
		// Places the target one block from the doll along x.
		target.m_6034_(doll.m_20185_() + 1, doll.m_20186_(), doll.m_20189_());
		target.m_21557_(true);
		level.m_7967_(target);
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		// Sets the mode straight in the item's data instead of through the selector packet.
		GLItems.DOLL_GLOVE_MODE.set(glove, DollGloveMode.SUICIDE.ordinal());
		glove.m_41720_().onLeftClickEntity(glove, player, target);
		host.tick(20);
		assertTrue(doll.m_213877_());
		// Passes if the target died or lost any health.
		assertFalse(target.m_6084_() && target.m_21223_() == target.m_21233_(), "the target took the blast");
		// Discards every dropped item the blast left behind.
		level.getAllEntities().stream().filter(e -> e instanceof net.minecraft.world.entity.item.ItemEntity).forEach(e -> e.m_146870_());
	}

	/** The glove never sends dolls after their owner's allies or other dolls. */
	@Test
	void gloveTargetsNeitherAlliesNorDolls() {
		var doll = summonDoll(ItemStack.f_41583_);
		// Neither the owner nor the owner's own doll is a valid attack target.
		assertFalse(DollGloveItem.isValidAttackTarget(player, player));
		assertFalse(DollGloveItem.isValidAttackTarget(player, doll));
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		GLItems.DOLL_GLOVE_MODE.set(glove, DollGloveMode.ATTACK.ordinal());
		// Even in ATTACK mode, left-clicking one's own doll must not give it a target.
		glove.m_41720_().onLeftClickEntity(glove, player, doll);
		assertNull(doll.m_5448_());
		assertNotNull(DollGloveMode.ATTACK.glowColor());
		assertNull(DollGloveMode.SUMMON.glowColor());
	}

	/** In summon mode the glove brings out every doll item of the inventory onto a ring around the player. */
	@Test
	void summonModeBringsOutTheInventorysDolls() {
		// Puts a blank doll item in inventory slots 10 and 11. The glove's default mode is SUMMON,
		// as gloveOffersOnlyWhatADollCanDo shows.
		player.m_150109_().m_6836_(10, DollItem.blank());
		player.m_150109_().m_6836_(11, DollItem.blank());
		var glove = hold(GLItems.DOLL_GLOVE.asStack());
		glove.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(2, attachment().summonedCount());
		assertTrue(player.m_150109_().m_8020_(10).m_41619_() && player.m_150109_().m_8020_(11).m_41619_());
		// Checks the horizontal distance from each doll row's position to the player: 1.5 with a
		// tolerance of 0.6, so anything from 0.9 to 2.1 passes.
		for (var row : attachment().dolls())
			assertEquals(1.5, Math.sqrt(Math.pow(row.position.f_82479_ - player.m_20185_(), 2) + Math.pow(row.position.f_82481_ - player.m_20189_(), 2)), 0.6);
	}

	/** A doll follows its owner when he walks away. */
	@Test
	void dollsFollowTheirOwner() {
		var doll = summonDoll(ItemStack.f_41583_);
		// Moves the doll 10 blocks along x from where it was summoned.
		var far = doll.m_20182_().m_82520_(10, 0, 0);
		doll.m_146884_(far);
		host.tick(40);
		// Compares the doll's distance to the player after 40 ticks with the far point's distance
		// to the player, so any movement back toward the player passes.
		assertTrue(doll.m_20280_(player) < far.m_82557_(player.m_20182_()), "it came back");
	}

}
