/*
 * Runs the mod's item content from the first use onward on a host that is loaded fresh before each
 * test. Every test either places a stack through hold and calls the item's use the way the game
 * would, or sends a client packet through GensokyoLegacy.HANDLER.toServer. It then advances time
 * with host.tick and reads back what GLItems and GLTalismans keep on the same stack object, or the
 * player's state. The static host, level and player are shared by the helpers, so load must run
 * first. Tests that leave items, entities or effects behind undo them at their end.
 */
package dev.valvalia.gensokyolegacy.content.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroInventory;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroMenu;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroMode;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroTooltip;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.FoldedPaperTalisman;
import dev.valvalia.gensokyolegacy.content.item.talisman.core.GLTalismans;
import dev.valvalia.gensokyolegacy.content.item.talisman.pocket.TalismanPocketItem;
import dev.valvalia.gensokyolegacy.content.item.talisman.pocket.TalismanPocketMenu;
import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;
import dev.valvalia.gensokyolegacy.content.item.umbrella.TravelModeUtil;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderSlot;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaUnlock;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaConfirmRecordPacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaDeletePacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaRenamePacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaReorderPacket;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaWheelSelectPacket;
import dev.valvalia.gensokyolegacy.content.entity.broom.BroomEntity;
import dev.valvalia.gensokyolegacy.content.entity.broom.DismountBroomToServer;
import dev.valvalia.gensokyolegacy.content.entity.misc.HexBrewBottleEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.IronDaggerBulletEntity;
import dev.valvalia.gensokyolegacy.content.item.hexbrew.HexBrew;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.BlockSource;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import top.theillusivec4.curios.api.CuriosApi;

/**
 * Items, part B, played from the start on the stand-in host.
 */
class ItemsBTest {

	@TempDir
	static Path run;

	/**
	 * Set anew in load before each test and read by the static helpers, which is why these fields
	 * are static rather than per instance.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	/**
	 * Dimension key sent with each record packet; the place-rules test sends an unknown key
	 * instead to show that a place is still recorded.
	 */
	static final ResourceLocation OVERWORLD = new ResourceLocation("minecraft", "overworld");

	/**
	 * Runs before every test: reloads the host, then puts the player back into a known state so
	 * that assertions on position, hands, chest slot and lastMessage see only what the current
	 * test did.
	 */
	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		player.m_5810_();
		player.m_8127_();
		// Emptied so lastMessage returns this test's latest chat line, or "" if none arrived.
		player.received.clear();
		// Start point 0.5, 64, 0.5, which the travel tests measure their 100-block trip from and
		// check again for "no teleport yet".
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		// Undoes on the umbrella item what a finished travel leaves behind, the state the travel
		// test checks through this same m_36335_ object; the broom test does the same for the
		// broom at its end.
		player.m_36335_().m_41527_(GLItems.BORDER_UMBRELLA.get());
		// Nulled so that an assertInstanceOf on this field after use() can only pass on a menu
		// opened by the current test.
		player.f_36096_ = null;
	}

	// ---- helpers

	static ItemStack hold(ItemStack stack) {
		// Returns the very instance it placed, so a test can keep reading values that packets
		// later write onto the held umbrella or hakkero through that reference.
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	/** Uses the held item as the game does: the result's stack goes back into the hand. */
	static InteractionResult use() {
		// Calls the held item's use directly; because the returned stack is written back, items
		// that turn into another item, such as paper folding into a talisman, show up in the hand
		// afterwards.
		InteractionResultHolder<ItemStack> res = player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		player.m_21008_(InteractionHand.MAIN_HAND, res.m_19095_());
		// The result is returned so tests can compare it against CONSUME, FAIL, SUCCESS or PASS.
		return res.m_19089_();
	}

	static String lastMessage() {
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	/**
	 * Builds a fresh umbrella with its mode already set: RECORD for the place tests and TRAVEL for
	 * the trips.
	 */
	static ItemStack umbrella(BorderUmbrellaMode mode) {
		var stack = GLItems.BORDER_UMBRELLA.asStack();
		BorderUmbrellaItem.setMode(stack, mode);
		return stack;
	}

	// ---- border umbrella places

	@Test
	void umbrellaRecordsRenamesReordersAndDeletesPlaces() {
		var stack = hold(umbrella(BorderUmbrellaMode.RECORD));
		// the wheel picks slot 2 for the place
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaWheelSelectPacket(1, 2));
		// Wheel 1 is the slot wheel, and its index 2 becomes the selected slot that the confirm
		// packet below also names.
		assertEquals(2, GLItems.UMBRELLA_SLOT_SELECTED.get(stack));
		// using it asks the client for a name; the client's name screen confirms the place
		assertEquals(InteractionResult.CONSUME, use());
		var pos = new BlockPos(10, 70, -5);
		// Stone goes just under the recorded position so the slot has a block below to take its
		// icon from.
		level.m_7731_(pos.m_7495_(), Blocks.STONE.m_49966_(), 3);
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaConfirmRecordPacket(2, pos, OVERWORLD, "Home"));
		// Read from the held stack itself, which shows the confirm packet wrote onto that same
		// instance.
		BorderSlot slot = GLItems.UMBRELLA_SLOTS.get(stack).get(2);
		assertFalse(slot.isEmptySlot());
		assertEquals("Home", slot.name());
		assertEquals(pos, slot.pos());
		assertTrue(slot.icon().m_150930_(Items.STONE), "the icon is the block below");
		// The chat line must equal RECORDED built from slot 2 and the name "Home".
		assertEquals(GLLang.ItemUmbrella.RECORDED.get(2, "Home").getString(), lastMessage());
		// rename, reorder, delete
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaRenamePacket(2, "Shrine"));
		assertEquals("Shrine", GLItems.UMBRELLA_SLOTS.get(stack).get(2).name());
		// After moving from 2 to 5, slot 2 is empty and the name "Shrine" has followed the place
		// to slot 5.
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaReorderPacket(2, 5));
		assertTrue(GLItems.UMBRELLA_SLOTS.get(stack).get(2).isEmptySlot());
		assertEquals("Shrine", GLItems.UMBRELLA_SLOTS.get(stack).get(5).name());
		// Delete names slot 5, where the place now is, not slot 2, where it was first recorded.
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaDeletePacket(5));
		assertTrue(GLItems.UMBRELLA_SLOTS.get(stack).get(5).isEmptySlot());
	}

	@Test
	void umbrellaPlaceRulesBlankNamesWrappedSlotsAndEmptyIcons() {
		var stack = hold(umbrella(BorderUmbrellaMode.RECORD));
		// a blank name falls back to the coordinates; slot 9 wraps to 1; with nothing below, the
		// default icon
		var pos = new BlockPos(3, 200, 4);
		// One packet checks two rules. "  " counts as blank, so the name becomes the coordinates
		// joined by ", ". Slot 9 lands in slot 1: since slot 5 exists and 9 maps to 1, the index
		// is reduced modulo eight slots, numbered 0 to 7. At y 200 nothing lies below, yet the
		// icon is still not empty.
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaConfirmRecordPacket(9, pos, OVERWORLD, "  "));
		BorderSlot slot = GLItems.UMBRELLA_SLOTS.get(stack).get(1);
		assertEquals("3, 200, 4", slot.name());
		assertFalse(slot.icon().m_41619_());
		// an unknown dimension records the place with the default icon
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaConfirmRecordPacket(0, pos, new ResourceLocation("x", "nowhere"), "Far"));
		assertEquals("Far", GLItems.UMBRELLA_SLOTS.get(stack).get(0).name());
		// an empty slot is not renamed
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaRenamePacket(4, "X"));
		assertTrue(GLItems.UMBRELLA_SLOTS.get(stack).get(4).isEmptySlot());
		// the distance wheel sets a distance from its table; an index off the table changes nothing
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaWheelSelectPacket(2, 0));
		assertEquals(100, GLItems.UMBRELLA_DISTANCE.get(stack));
		// Index 99 is past the distance table, and index 8 is past the slots 0 to 7 found above.
		// So the distance stays 100 and no selection is ever written; this fresh stack never had
		// one, hence null.
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaWheelSelectPacket(2, 99));
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaWheelSelectPacket(1, 8));
		assertEquals(100, GLItems.UMBRELLA_DISTANCE.get(stack));
		assertNull(GLItems.UMBRELLA_SLOT_SELECTED.get(stack));
		// without an umbrella in hand, packets do nothing
		hold(ItemStack.f_41583_);
		GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaDeletePacket(0));
		assertEquals("Far", GLItems.UMBRELLA_SLOTS.get(stack).get(0).name());
	}

	// ---- border umbrella travel

	@Test
	void umbrellaTravelsToASafeSpotAfterTenTicks() {
		var stack = hold(umbrella(BorderUmbrellaMode.TRAVEL));
		// Travel needs the unlock; the locked case is covered by the next test.
		GLItems.UMBRELLA_UNLOCK.set(stack, new BorderUmbrellaUnlock(true));
		GLItems.UMBRELLA_DISTANCE.set(stack, 100);
		// the target is 100 blocks south; the nearest place to stand there is on a floor 5 up
		level.m_7731_(new BlockPos(0, 69, 100), Blocks.STONE.m_49966_(), 3);
		player.m_7678_(0.5, 64, 0.5, 0, 0);
		assertEquals(InteractionResult.CONSUME, use());
		// The stored target is the raw block 100 along z at the player's height, 0, 64, 100,
		// without the floor search applied.
		assertEquals(new BlockPos(0, 64, 100), GLItems.UMBRELLA_TRAVEL.get(stack).target());
		assertTrue(player.m_6117_());
		// Ten ticks of use are not enough yet; the next single tick performs the teleport.
		host.tick(10);
		assertTrue(player.m_20182_().m_82557_(new Vec3(0.5, 64, 0.5)) < 1e-6, "no teleport before 10 ticks of use");
		host.tick(1);
		// The landing sits at block centres, 0 + 0.5 and 100 + 0.5, and at y 70 on top of the
		// stone.
		assertEquals(new Vec3(0.5, 70, 100.5), player.m_20182_());
		assertEquals(GLLang.ItemUmbrella.TRAVEL_DONE.get().getString(), lastMessage());
		// A finished trip clears the travel state, stops the use and leaves the cooldown state
		// that load undoes.
		assertNull(GLItems.UMBRELLA_TRAVEL.get(stack));
		assertFalse(player.m_6117_());
		assertTrue(player.m_36335_().m_41519_(stack.m_41720_()));
	}

	@Test
	void umbrellaTravelLockedOrReleasedEarly() {
		var stack = hold(umbrella(BorderUmbrellaMode.TRAVEL));
		// locked: the code's message and a failed use
		assertEquals(InteractionResult.FAIL, use());
		assertEquals(GLLang.ItemUmbrella.LOCKED_TRAVEL.get().getString(), lastMessage());
		assertNull(GLItems.UMBRELLA_TRAVEL.get(stack));
		// released before the teleport: cancelled, facing restored
		GLItems.UMBRELLA_UNLOCK.set(stack, new BorderUmbrellaUnlock(true));
		// Yaw 30 and pitch 10 are the facing that a cancelled trip must restore.
		player.m_7678_(0.5, 64, 0.5, 30, 10);
		use();
		// Three ticks is well short of the ten needed, so the release below comes before any
		// teleport.
		host.tick(3);
		// The yaw is changed to 90 before the release, so the check for 30 proves that the facing
		// was restored, not merely left as it was.
		player.m_146922_(90);
		player.m_21253_();
		assertEquals(GLLang.ItemUmbrella.TRAVEL_CANCELLED.get().getString(), lastMessage());
		assertEquals(30, player.m_146908_());
		assertEquals(10, player.m_146909_());
		assertTrue(player.m_20182_().m_82557_(new Vec3(0.5, 64, 0.5)) < 1e-6);
	}

	@Test
	void travelLandsOnTheColumnTopWithoutAFloorNearAndIsLiftedOutOfBlocks() {
		// nothing to stand on within 16 blocks of the target height: the top of the column
		level.m_7731_(new BlockPos(60, 100, 60), Blocks.STONE.m_49966_(), 3);
		// The target height is 64 and the only block in the column is 36 higher at y 100, beyond
		// the 16-block search. So the landing is on top of the column: 60.5, 101, 60.5.
		var dst = TravelModeUtil.findSafePosition(level, new BlockPos(60, 64, 60));
		assertEquals(new Vec3(60.5, 101, 60.5), dst);
		// a block where the player's feet would be lifts the landing one block
		level.m_7731_(new BlockPos(61, 80, 60), Blocks.STONE.m_49966_(), 3);
		// Stone at the feet block y 80 lifts the landing to 81; x and z stay as given.
		assertEquals(new Vec3(61.5, 81, 60.5), TravelModeUtil.adjustToFreeSpace(level, player, new Vec3(61.5, 80, 60.5)));
	}

	// ---- the umbrella's mode wheel (server half)

	@Test
	void umbrellaModeWheelOffersTravelOnlyOnceUnlocked() {
		var stack = hold(umbrella(BorderUmbrellaMode.RECORD));
		// locked: travel is not on the wheel, so index 1 is past the shown modes
		new SelectorSelectPacket(1).handle(player);
		assertEquals(BorderUmbrellaMode.RECORD, BorderUmbrellaItem.getMode(stack));
		GLItems.UMBRELLA_UNLOCK.set(stack, new BorderUmbrellaUnlock(true));
		new SelectorSelectPacket(1).handle(player);
		assertEquals(BorderUmbrellaMode.TRAVEL, BorderUmbrellaItem.getMode(stack));
	}

	// ---- wings

	@Test
	void fairyWingsWornFloatAndHalveHealthUntilTakenOff() {
		hold(GLItems.FAIRY_WINGS.asStack());
		// Using the wings moves them from the main hand into the chest slot; both sides are
		// checked below.
		use();
		assertTrue(player.m_21205_().m_41619_(), "using the wings puts them on");
		assertTrue(player.m_6844_(EquipmentSlot.CHEST).m_150930_(GLItems.FAIRY_WINGS.get()));
		// One tick is needed before FLOATING and the health change appear.
		host.tick(1);
		assertNotNull(player.m_21124_(GLEffects.FLOATING.get()));
		// Worn wings halve the max health attribute from 20 to 10.
		assertEquals(10, player.m_21133_(Attributes.MAX_HEALTH), 1e-9);
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
		// After the chest is cleared, one tick brings max health back to 20, so the halving lasts
		// only while the wings are worn.
		host.tick(1);
		assertEquals(20, player.m_21133_(Attributes.MAX_HEALTH), 1e-9);
	}

	@Test
	void iceWingsGiveBakaAndStrongerFloatingOnlyWhenWorn() {
		var wings = GLItems.ICE_WINGS.asStack();
		// carried, not worn: nothing
		player.m_150109_().m_36054_(wings);
		host.tick(1);
		assertNull(player.m_21124_(GLEffects.BAKA.get()));
		player.m_150109_().m_6211_();
		player.m_8061_(EquipmentSlot.CHEST, GLItems.ICE_WINGS.asStack());
		host.tick(1);
		assertNotNull(player.m_21124_(GLEffects.BAKA.get()));
		// FLOATING from ice wings is checked for the value 1, which the test's name calls stronger
		// floating.
		assertEquals(1, player.m_21124_(GLEffects.FLOATING.get()).m_19564_());
		player.m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
	}

	// ---- paper talismans

	@Test
	void paperFoldsIntoATalismanThatUnfoldsOnlyWhenUnused() {
		var paper = GLTalismans.SPEED_TALISMAN.get();
		hold(new ItemStack(paper));
		// Using plain SPEED_TALISMAN paper folds it into FOLDED_PAPER_TALISMAN in the hand.
		use();
		var folded = player.m_21205_();
		assertTrue(folded.m_150930_(GLTalismans.FOLDED_PAPER_TALISMAN.get()));
		// The folded stack remembers which paper it came from, starts at that paper's full
		// durability and takes the paper's color from color(folded, 1).
		assertEquals(paper, FoldedPaperTalisman.paper(folded));
		assertEquals(paper.getDurability(), GLTalismans.DC_TALISMAN_DURABILITY.get(folded));
		assertFalse(folded.m_41720_().m_142522_(folded), "no bar while unused");
		assertEquals(paper.color, FoldedPaperTalisman.color(folded, 1));
		// partly used: a bar, and it stays folded
		GLTalismans.DC_TALISMAN_DURABILITY.set(folded, 10);
		assertTrue(folded.m_41720_().m_142522_(folded));
		// The bar width is the remaining fraction scaled to 13 and rounded; if the full durability
		// were 20, 13 × 10 / 20 = 6.5 would round to 7.
		assertEquals(Math.round(13f * 10 / paper.getDurability()), folded.m_41720_().m_142158_(folded));
		// A partly used talisman refuses to unfold: FAIL, and the hand still holds the folded
		// talisman.
		assertEquals(InteractionResult.FAIL, use());
		assertTrue(player.m_21205_().m_150930_(GLTalismans.FOLDED_PAPER_TALISMAN.get()));
		// unused again: it unfolds back into the paper
		GLTalismans.DC_TALISMAN_DURABILITY.set(folded, paper.getDurability());
		use();
		assertTrue(player.m_21205_().m_150930_(paper));
	}

	@Test
	void blankFoldedTalismanNeitherUnfoldsNorShowsDurability() {
		var blank = hold(GLTalismans.FOLDED_PAPER_TALISMAN.asStack());
		// A blank folded talisman has no paper, so unfold returns null and use fails.
		assertNull(FoldedPaperTalisman.unfold(blank));
		assertEquals(InteractionResult.FAIL, use());
		List<Component> lines = new ArrayList<>();
		blank.m_41720_().m_7373_(blank, level, lines, () -> false);
		// Its tooltip is exactly one BLANK line, and it gives no active talismans.
		assertEquals(List.of(GLLang.Talisman.BLANK.get().getString()), lines.stream().map(Component::getString).toList());
		assertEquals(List.of(), ((FoldedPaperTalisman) blank.m_41720_()).getActiveTalismans(player, blank));
		// folding something that is no paper gives a talisman that never unfolds
		var odd = FoldedPaperTalisman.fold(GLItems.IRON_DAGGER.asStack());
		assertNull(FoldedPaperTalisman.paper(odd));
		assertNull(GLTalismans.DC_TALISMAN_DURABILITY.get(odd));
	}

	@Test
	void talismansWorkFromThePocketTheyArePutIn() {
		var pocket = hold(GLTalismans.TALISMAN_POCKET.asStack());
		use();
		// Using the pocket opens its menu in the field that load nulls.
		var menu = assertInstanceOf(TalismanPocketMenu.class, player.f_36096_);
		// only folded talismans with a paper go in
		assertFalse(menu.f_38839_.get(0).m_5857_(GLItems.IRON_DAGGER.asStack()));
		var talisman = FoldedPaperTalisman.fold(new ItemStack(GLTalismans.HEAL_TALISMAN.get()));
		assertTrue(menu.f_38839_.get(0).m_5857_(talisman));
		menu.f_38839_.get(2).m_5852_(talisman);
		// The active list reports slot index 2, the heal paper, and as source the pocket stack
		// object itself, which the test compares by identity.
		var active = ((TalismanPocketItem) pocket.m_41720_()).getActiveTalismans(player, pocket);
		assertEquals(1, active.size());
		assertEquals(2, active.get(0).index());
		assertEquals(GLTalismans.HEAL_TALISMAN.get(), active.get(0).paper());
		assertTrue(active.get(0).source() == pocket);
		// shift-click takes it back out into the player's inventory
		menu.m_7648_(player, 2);
		assertEquals(List.of(), ((TalismanPocketItem) pocket.m_41720_()).getActiveTalismans(player, pocket));
		player.m_150109_().m_6211_();
	}

	@Test
	void talismanWornInTheCharmSlotActsAndWearsOut() {
		var talisman = FoldedPaperTalisman.fold(new ItemStack(GLTalismans.SPEED_TALISMAN.get()));
		var curios = CuriosApi.getCuriosInventory(player).orElseThrow();
		// Worn in curios charm slot 0 for 20 ticks, then taken off before the checks so that no
		// further ticks wear it down.
		curios.setEquippedCurio("charm", 0, talisman);
		host.tick(20);
		curios.setEquippedCurio("charm", 0, ItemStack.f_41583_);
		assertNotNull(player.m_21124_(MobEffects.MOVEMENT_SPEED));
		// Twenty ticks worn have brought the stored durability down to 63.
		assertEquals(63, GLTalismans.DC_TALISMAN_DURABILITY.get(talisman));
		List<Component> lines = new ArrayList<>();
		talisman.m_41720_().m_7373_(talisman, level, lines, () -> false);
		// The first tooltip line is compared with the paper's description key string.
		assertEquals("item.gensokyolegacy.speed_talisman.desc", lines.get(0).getString());
		// used, it no longer unfolds
		hold(talisman);
		// Worn down, the talisman fails to unfold when used.
		assertEquals(InteractionResult.FAIL, use());
		player.m_21219_();
	}

	@Test
	void talismanInAWornPocketActsUntilItsDurabilityIsSpent() {
		var talisman = FoldedPaperTalisman.fold(new ItemStack(GLTalismans.HEAL_TALISMAN.get()));
		// Durability 1, placed in pocket slot 4; the pocket itself is worn in the charm slot.
		GLTalismans.DC_TALISMAN_DURABILITY.set(talisman, 1);
		var pocket = GLTalismans.TALISMAN_POCKET.asStack();
		TalismanPocketItem.contents(pocket).m_6836_(4, talisman);
		var curios = CuriosApi.getCuriosInventory(player).orElseThrow();
		curios.setEquippedCurio("charm", 0, pocket);
		player.m_21153_(10);
		host.tick(20);
		// The single point of durability bought one point of health, 10 to 11, and the talisman is
		// left at 0.
		assertEquals(11, player.m_21223_());
		assertEquals(0, GLTalismans.DC_TALISMAN_DURABILITY.get(TalismanPocketItem.contents(pocket).m_8020_(4)));
		// spent, it does nothing more
		host.tick(20);
		// Another 20 ticks change nothing, so a talisman at 0 is skipped.
		assertEquals(11, player.m_21223_());
		curios.setEquippedCurio("charm", 0, ItemStack.f_41583_);
		player.m_21153_(player.m_21233_());
	}

	// ---- mini hakkero

	/** A 5-tick furnace recipe, stone to smooth stone, loaded as a data pack would. */
	static void stoneRecipe() {
		// The recipe is added to the server's list directly, so only FURNACE mode has it and
		// blast-furnace mode finds nothing for stone.
		host.server.m_129894_().add(new SmeltingRecipe(new ResourceLocation("test", "smooth_stone"),
				Ingredient.m_43929_(Items.STONE), new ItemStack(Items.f_41994_), 0, 5));
	}

	@Test
	void miniHakkeroMenuCooksEachChannelWithFuelAndSwitchesMode() {
		stoneRecipe();
		var stack = hold(GLItems.MINI_HAKKERO.asStack());
		use();
		var menu = assertInstanceOf(HakkeroMenu.class, player.f_36096_);
		// The menu opens in FURNACE mode.
		assertEquals(HakkeroMode.FURNACE, menu.getMode());
		// fuel and two stones in two channels, through the menu's slots
		menu.f_38839_.get(HakkeroInventory.FUEL).m_5852_(new ItemStack(Items.COAL, 2));
		menu.f_38839_.get(0).m_5852_(new ItemStack(Items.STONE, 2));
		menu.f_38839_.get(3).m_5852_(new ItemStack(Items.STONE, 1));
		// After 2 of the 5 cook ticks, channel 3 is at 2 / 5 = 0.4, and one of the two coal has
		// been taken to burn.
		host.tick(2);
		// Smooth progress only moves once advanceInterpolation has run.
		menu.advanceInterpolation();
		assertTrue(menu.getSmoothProgress(0) > 0);
		assertEquals(0.4f, menu.inventory().progress(3), 1e-6);
		assertEquals(1, menu.f_38839_.get(HakkeroInventory.FUEL).m_7993_().m_41613_(), "one coal lit");
		assertTrue(menu.getBurnProgress() > 0);
		// Three more ticks make 5 in total: both channels finish. Channel 0 has made one of its
		// two stones, and channel 3's input is empty.
		host.tick(3);
		assertEquals(1, menu.f_38839_.get(HakkeroInventory.OUTPUT).m_7993_().m_41613_());
		assertEquals(1, menu.f_38839_.get(HakkeroInventory.OUTPUT + 3).m_7993_().m_41613_());
		assertTrue(menu.f_38839_.get(3).m_7993_().m_41619_());
		// the mode button: no blast-furnace recipe, so nothing cooks
		assertTrue(menu.m_6366_(player, 0));
		assertEquals(HakkeroMode.BLAST_FURNACE, menu.getMode());
		host.tick(6);
		assertEquals(1, menu.f_38839_.get(HakkeroInventory.OUTPUT).m_7993_().m_41613_());
		// the tooltip shows the stack's slots and progress, read back from the stack
		var tip = (HakkeroTooltip) stack.m_41720_().m_142422_(stack).orElseThrow();
		assertEquals(HakkeroInventory.SIZE, tip.slots().size());
		assertTrue(tip.slots().get(HakkeroInventory.OUTPUT).m_150930_(Items.f_41994_));
		assertEquals(0, tip.progress(0));
	}

	@Test
	void miniHakkeroShiftClickSortsFuelAndInputsAndTakesOutputs() {
		hold(GLItems.MINI_HAKKERO.asStack());
		use();
		var menu = (HakkeroMenu) player.f_36096_;
		// player slots follow the hakkero's 17 slots and its mode slot
		int first = HakkeroInventory.SIZE + 1;
		menu.f_38839_.get(first).m_5852_(new ItemStack(Items.COAL, 3));
		menu.f_38839_.get(first + 1).m_5852_(new ItemStack(Items.STONE, 2));
		// Quick-moving sends the coal to FUEL and the stone to channel 0, both as whole stacks.
		menu.m_7648_(player, first);
		menu.m_7648_(player, first + 1);
		assertEquals(3, menu.f_38839_.get(HakkeroInventory.FUEL).m_7993_().m_41613_());
		assertEquals(2, menu.f_38839_.get(0).m_7993_().m_41613_());
		// the output slot takes nothing in; shift-click gives outputs back
		assertFalse(menu.f_38839_.get(HakkeroInventory.OUTPUT).m_5857_(new ItemStack(Items.STONE)));
		menu.f_38839_.get(HakkeroInventory.OUTPUT).m_5852_(new ItemStack(Items.f_41994_));
		menu.m_7648_(player, HakkeroInventory.OUTPUT);
		assertTrue(menu.f_38839_.get(HakkeroInventory.OUTPUT).m_7993_().m_41619_());
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(e -> e.m_150930_(Items.f_41994_)));
		// the menu closes once the hakkero leaves its slot
		assertTrue(menu.m_6875_(player));
		hold(ItemStack.f_41583_);
		assertFalse(menu.m_6875_(player));
		player.m_150109_().m_6211_();
	}

	@Test
	void miniHakkeroCooksClosedButNotWithoutFuelOrRoom() {
		stoneRecipe();
		var stack = GLItems.MINI_HAKKERO.asStack();
		// load reads the inventory out of the stack; writes through it are seen by later loads of
		// the same stack.
		var inv = HakkeroInventory.load(stack);
		inv.m_6836_(0, new ItemStack(Items.STONE, 1));
		// no fuel: no progress
		player.m_150109_().m_6836_(5, stack);
		host.tick(3);
		assertEquals(0, HakkeroInventory.load(stack).progress(0));
		// fuel, but the output holds something else: no progress either
		inv = HakkeroInventory.load(stack);
		inv.m_6836_(HakkeroInventory.FUEL, new ItemStack(Items.COAL));
		// With the output holding a glass bottle, no progress is made and the coal is not burnt.
		inv.m_6836_(HakkeroInventory.OUTPUT, new ItemStack(Items.GLASS_BOTTLE));
		host.tick(3);
		assertEquals(0, HakkeroInventory.load(stack).progress(0));
		assertEquals(1, HakkeroInventory.load(stack).m_8020_(HakkeroInventory.FUEL).m_41613_(), "no fuel burnt for nothing");
		// room made: it cooks in the inventory with no menu open
		HakkeroInventory.load(stack).m_6836_(HakkeroInventory.OUTPUT, ItemStack.f_41583_);
		host.tick(5);
		assertTrue(HakkeroInventory.load(stack).m_8020_(HakkeroInventory.OUTPUT).m_150930_(Items.f_41994_));
		player.m_150109_().m_6211_();
	}

	// ---- iron daggers

	@Test
	void ironDaggerThrownAtATargetHurtsItAndIsGone() {
		var target = new ServerPlayer(level, "Target");
		// The target stands 3 blocks along z from the player.
		target.m_6034_(0.5, 64, 3.5);
		level.m_7967_(target);
		var dagger = new IronDaggerBulletEntity(GLEntities.IRON_DAGGER.get(), player, level);
		dagger.setItem(GLItems.IRON_DAGGER.asStack());
		dagger.setup(4, 40, true, false, new Vec3(0, 0, 0.5));
		level.m_7967_(dagger);
		// After 10 ticks the target is down to 16 health and the dagger has been removed.
		host.tick(10);
		assertEquals(16, target.m_21223_(), 1e-6);
		assertTrue(dagger.m_213877_());
		target.m_146870_();
	}

	// ---- broom

	@Test
	void broomIsSpawnedRiddenFlownAndLeftOnRequest() {
		hold(GLItems.BROOM.asStack());
		// Use spawns a broom in the level with the player already riding it.
		assertEquals(InteractionResult.SUCCESS, use());
		var broom = assertInstanceOf(BroomEntity.class, player.m_20202_());
		assertTrue(level.getAllEntities().contains(broom));
		assertEquals(player, broom.getRider());
		// forward input flies along the look: south, 0.6 a tick
		double z0 = broom.m_20189_();
		// With yaw 0 from load, forward input moves the broom along +z at 0.6 a tick: 5 ticks ×
		// 0.6 = 3.
		player.m_21564_(1);
		host.tick(5);
		player.m_21564_(0);
		assertEquals(z0 + 3, broom.m_20189_(), 1e-6);
		// The rider's y equals the broom's y plus its height.
		assertEquals(broom.m_20186_() + broom.m_20206_(), player.m_20186_(), 1e-6, "the rider sits on the broom");
		// the mini hakkero in the main hand keeps the broom's use from asking to get off
		player.m_21008_(InteractionHand.OFF_HAND, player.m_21205_());
		hold(GLItems.MINI_HAKKERO.asStack());
		// With the broom in the off hand and the hakkero in the main hand, the broom's use returns
		// PASS, so no request to get off is made.
		var res = GLItems.BROOM.get().m_7203_(level, player, InteractionHand.OFF_HAND);
		assertEquals(InteractionResult.PASS, res.m_19089_());
		// the client's request gets the rider off; the empty broom is gone next tick
		GensokyoLegacy.HANDLER.toServer(new DismountBroomToServer());
		assertNull(player.m_20202_());
		assertTrue(player.m_36335_().m_41519_(GLItems.BROOM.get()));
		host.tick(1);
		assertTrue(broom.m_213877_());
		// a request with no broom under the player changes nothing
		GensokyoLegacy.HANDLER.toServer(new DismountBroomToServer());
		assertNull(player.m_20202_());
		player.m_36335_().m_41527_(GLItems.BROOM.get());
	}

	// ---- hex brews

	@Test
	void starlightBrewThrownSparklesAndHurtsOthersNotItsThrower() {
		var victim = new ServerPlayer(level, "Victim");
		// The victim stands 4 blocks along z from the thrower.
		victim.m_6034_(0.5, 64, 4.5);
		level.m_7967_(victim);
		var stack = hold(new ItemStack(HexBrew.STARLIGHT_HEXBREW.bottle.get(), 2));
		float hp = player.m_21223_();
		use();
		// Of the two bottles, one is thrown and one stays in hand.
		assertEquals(1, stack.m_41613_(), "one bottle thrown");
		host.tick(10);
		assertTrue(level.getAllEntities().stream().noneMatch(e -> e instanceof HexBrewBottleEntity), "the bottle broke");
		assertNotNull(victim.m_21124_(GLEffects.SPARKLING.get()));
		// the brew's 4 magic damage, and any of its stars that fly into the victim
		assertTrue(victim.m_21223_() <= 16);
		assertNull(player.m_21124_(GLEffects.SPARKLING.get()));
		// The thrower gets no SPARKLING and keeps the health recorded before the throw.
		assertEquals(hp, player.m_21223_(), 1e-6);
		victim.m_146870_();
	}

	@Test
	void potionBrewsSplashByDistanceOrAreDrunk() {
		// thrown: the splash gives the brew's effect, shorter the farther from the break
		var near = new ServerPlayer(level, "Near");
		near.m_6034_(10.5, 64, 10.5);
		var far = new ServerPlayer(level, "Far");
		far.m_6034_(13.5, 64, 10.5);
		level.m_7967_(near);
		level.m_7967_(far);
		var bottle = HexBrew.MIASMA_HEXBREW.bottle.asStack();
		// onHit is called directly at the break point, so no bottle has to fly.
		HexBrew.MIASMA_HEXBREW.handler.onHit(level, new Vec3(10.5, 64, 10.5), player, bottle);
		var n = near.m_21124_(GLEffects.MIASMA.get());
		var f = far.m_21124_(GLEffects.MIASMA.get());
		// Near stands at the break point and gets the full 600 ticks; far, 3 blocks away, gets
		// less.
		assertEquals(600, n.m_19557_());
		assertTrue(f.m_19557_() < n.m_19557_(), "shorter farther away");
		near.m_146870_();
		far.m_146870_();
		// drunk: the drinker gets it after the drink time and keeps the glass bottle
		hold(HexBrew.SHIELD_HEXBREW.bottle.asStack());
		use();
		assertTrue(player.m_6117_());
		// The shield brew is drunk over 32 ticks of use, after which the effect is applied and a
		// glass bottle is left in hand.
		host.tick(32);
		assertNotNull(player.m_21124_(GLEffects.SHIELD.get()));
		assertTrue(player.m_21205_().m_150930_(Items.GLASS_BOTTLE));
	}

	@Test
	void dispensersShootThrowableBrewsOnly() {
		var throwable = HexBrew.HYPHAE_HEXBREW.bottle.asStack();
		// Only a throwable brew has a dispenser behavior; the drinkable shield brew gets null.
		var behavior = DispenserBlock.behaviorFor(throwable);
		assertNotNull(behavior);
		assertNull(DispenserBlock.behaviorFor(HexBrew.SHIELD_HEXBREW.bottle.asStack()));
		// Dispensing from 40, 70, 40 through the east face uses up the stack and spawns a bottle
		// entity that carries the hyphae bottle.
		behavior.dispense(new BlockSource(level, new BlockPos(40, 70, 40), Direction.EAST), throwable);
		assertTrue(throwable.m_41619_());
		var shot = level.getAllEntities().stream().filter(e -> e instanceof HexBrewBottleEntity).findFirst().orElseThrow();
		assertTrue(((HexBrewBottleEntity) shot).getItem().m_150930_(HexBrew.HYPHAE_HEXBREW.bottle.get()));
		// The velocity component the test reads is positive, which is what the comment on this
		// line expects from the east face.
		assertTrue(shot.m_20184_().f_82479_ > 0, "shot out of the east face");
		shot.m_146870_();
	}

}
