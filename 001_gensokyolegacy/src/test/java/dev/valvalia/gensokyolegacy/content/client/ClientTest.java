/*
 * Drives the client side of the mod on a host that is loaded afresh before each test. Each test
 * either calls server code on the host's player and checks what reaches the client, or sets client
 * state directly and inspects what the recipe viewer, mode wheels, overlays, tooltips and screens
 * produce. Recipe pages are reached through type, which finds a loaded category by id, and
 * PluginLoader.layout, which returns the slots a page lays out. All tests share the static host,
 * player and mc fields. Most tests reset the held items, the hit result and the entities they
 * changed at their end, so later tests start with empty hands and no target.
 */
package dev.valvalia.gensokyolegacy.content.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.attachment.HomeTest;
import dev.valvalia.gensokyolegacy.content.attachment.index.IndexStorage;
import dev.valvalia.gensokyolegacy.content.attachment.misc.FrogSyncPacket;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketBlockEntity;
import dev.valvalia.gensokyolegacy.content.block.functional.treasure.TreasureBasketScreen;
import dev.valvalia.gensokyolegacy.content.client.deco.DowserRenderer;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.EntityInteraction;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.EntityInteractions;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorMode;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandItem;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandMode;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollMode;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanItem;
import dev.valvalia.gensokyolegacy.content.item.ghost.YuyukoFanMode;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroInventory;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroMenu;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroScreen;
import dev.valvalia.gensokyolegacy.content.item.hakkero.HakkeroTooltip;
import dev.valvalia.gensokyolegacy.content.item.treasure.OreRecipe;
import dev.valvalia.gensokyolegacy.content.item.treasure.network.TreasureTowerToClient;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;
import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;
import dev.valvalia.l2itemselector.wheel.WheelAdaptor;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.library.load.PluginLoader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.gui.ClientTooltipComponentManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.client.gui.overlay.GuiOverlayManager;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The client half of the jobs, on the stand-in client the start joins: recipe-viewer pages,
 * wheels, overlays, tooltips, screens and the packets the client reacts to.
 */
class ClientTest {

	/**
	 * A JUnit temporary directory shared by the whole class and passed to HostLauncher.load as the
	 * run directory for every test.
	 */
	@TempDir
	static Path run;

	static HostLauncher host;
	static ServerPlayer player;
	/**
	 * Read once when the class loads and never reassigned, so every test works on the same client
	 * object while host and player are replaced before each test.
	 */
	static Minecraft mc = Minecraft.m_91087_();

	/**
	 * Runs before every test, so each test gets a freshly loaded host and its player; the static
	 * fields let the helpers reach them as well.
	 */
	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		player = host.player;
	}

	/**
	 * Looks among the categories PluginLoader has loaded for the recipe type whose uid equals the
	 * mod location for id, and throws NoSuchElementException when none matches. The cast is
	 * unchecked, so the caller's T must match the category's real recipe class, or a later use
	 * fails with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	static <T> RecipeType<T> type(String id) {
		return (RecipeType<T>) PluginLoader.categories().stream().map(c -> c.getRecipeType())
				.filter(t -> t.getUid().equals(GensokyoLegacy.loc(id))).findFirst().orElseThrow();
	}

	// ---- party gifts in the recipe viewer

	@Test
	void partyGiftPageShowsEachTiersGiftsWithTheirChances() {
		// the gift tables reached the client at login
		var reimu = GLEntities.REIMU.get();
		// The gift tiers the client handler holds under Reimu's key; a non-empty list shows the
		// tables were sent before the test ran.
		var tiers = PartyGiftToClient.ClientHandler.get(BuiltInRegistries.f_256780_.m_7981_(reimu));
		assertFalse(tiers.isEmpty());
		RecipeType<EntityType<?>> gift = type("gift");
		assertTrue(PluginLoader.recipes(gift).contains(reimu));
		// The first slot must hold the first gift of the first tier, with that gift's chance text
		// as its first tooltip line, so the page lays out tiers and gifts in list order.
		var slots = PluginLoader.layout(gift, reimu);
		var first = tiers.get(0).gifts().get(0);
		assertTrue(ItemStack.m_150942_(first.stack(), slots.get(0).stacks().get(0)));
		assertEquals(first.chanceText().getString(), slots.get(0).tooltip().get(0).getString());
		// The page shows at most five tiers and at most five gifts of each, so the slot count is
		// the sum of min(5, gifts) over the first five tiers; tiers of 7, 2 and 3 gifts, for
		// example, give 5 + 2 + 3 = 10 slots.
		int shown = tiers.stream().limit(5).mapToInt(t -> Math.min(5, t.gifts().size())).sum();
		assertEquals(shown, slots.size());
	}

	// ---- what a character takes and gives

	@Test
	void interactionPageListsTakenAndGivenUpToThreeLinesInTwoGroups() throws Exception {
		var nitori = GLEntities.KAWASHIRO_NITORI.get();
		// Each line takes one item and gives two coins, with a tooltip naming the item, so the
		// slot checks can tell the taken side from the given side.
		Function<Item, EntityInteraction.Line> line = item -> new EntityInteraction.Line(Ingredient.m_43929_(item),
				List.of(new ItemStack(GLItems.COIN.get(), 2)), Component.m_237113_("worth " + item));
		var group = new EntityInteraction(Component.m_237113_("food"), Component.m_237113_("note"),
				List.of(line.apply(Items.STONE), line.apply(Items.COAL)));
		// The same two-line group is registered three times for Nitori, six lines in all, so the
		// page has to apply its cap.
		EntityInteractions.register(BuiltInRegistries.f_256780_.m_7981_(nitori), () -> List.of(group, group, group));
		// the viewer reloads with the client's data
		PluginLoader.load();
		RecipeType<EntityType<?>> interaction = type("interaction");
		assertTrue(PluginLoader.recipes(interaction).contains(nitori));
		var slots = PluginLoader.layout(interaction, nitori);
		// two lines of the first group, one of the second, none of the third
		assertEquals(6, slots.size());
		// Slots come in pairs per line, the taken input first and the coin output right after it,
		// so slot 4 is the input of the third line, which is the first line of the second group.
		assertEquals(RecipeIngredientRole.INPUT, slots.get(0).role());
		assertTrue(slots.get(0).stacks().get(0).m_150930_(Items.STONE));
		assertTrue(slots.get(1).stacks().get(0).m_150930_(GLItems.COIN.get()));
		assertEquals("worth " + Items.STONE, slots.get(1).tooltip().get(0).getString());
		assertTrue(slots.get(4).stacks().get(0).m_150930_(Items.STONE));
	}

	// ---- treasure tower conversions

	@Test
	void treasureTowerPageShowsGemStonesAndOreSentByTheServer() throws Exception {
		// Two new blocks, each registered with its own item through block, fill the test tag.
		Block a = block("client_stone_a"), b = block("client_stone_b");
		var tag = TagKey.m_203882_(net.minecraft.core.registries.Registries.f_256747_, GensokyoLegacy.loc("client_stones"));
		// The tag lists b before a, so the expected order a, b shows that the recipe's listed
		// block is moved to the front rather than the tag order being kept.
		BuiltInRegistries.f_256975_.addToTag(tag, List.of(b, a, Blocks.DIRT));
		// The recipe exists only on the test side and reaches the client by packet, so the page
		// must show what the server sent rather than anything loaded from data.
		var recipe = new OreRecipe(Items.f_42415_, Blocks.STONE, new ArrayList<>(List.of(tag.location())), new ArrayList<>(List.of(a)));
		// The packet makes the client record the recipe, and PluginLoader.load then rebuilds the
		// pages from it, which is why load comes after the send.
		GensokyoLegacy.HANDLER.toClientPlayer(new TreasureTowerToClient(new ArrayList<>(List.of(recipe))), player);
		PluginLoader.load();
		RecipeType<OreRecipe> tower = type("treasure_tower");
		var shown = PluginLoader.recipes(tower);
		// Exactly one recipe is shown, so the page holds only what the packet carried.
		assertEquals(1, shown.size());
		var slots = PluginLoader.layout(tower, shown.get(0));
		assertTrue(slots.get(0).stacks().get(0).m_150930_(Items.f_42415_));
		// the listed stone first, then the tag's others; a block with no item is left out
		assertEquals(List.of(a.m_5456_(), b.m_5456_()), slots.get(1).stacks().stream().map(ItemStack::m_41720_).toList());
		// The slot order is fixed: the recipe's first item at 0, the stones at 1, and the stone
		// block's item as the output at 2.
		assertEquals(RecipeIngredientRole.OUTPUT, slots.get(2).role());
		assertTrue(slots.get(2).stacks().get(0).m_150930_(Items.STONE));
	}

	// ---- Morichika's shelf offers

	@Test
	void shelfPageListsTheShippedOffersWithTheirLowestPriceInCoins() throws Exception {
		// No data is added here, so the three pages come from the offers shipped with the mod;
		// load rebuilds the viewer from the current host first.
		PluginLoader.load();
		RecipeType<Holder<Item>> shelf = type("shelf_offer");
		var shown = PluginLoader.recipes(shelf);
		assertEquals(3, shown.size());
		var slots = PluginLoader.layout(shelf, shown.get(0));
		assertEquals(RecipeIngredientRole.INPUT, slots.get(0).role());
		assertTrue(slots.get(0).stacks().get(0).m_150930_(GLItems.COIN.get()));
		// The first offer's input is a stack of 8 coins, its lowest price, and the offered item
		// follows in slot 1.
		assertEquals(8, slots.get(0).stacks().get(0).m_41613_());
		assertTrue(slots.get(1).stacks().get(0).m_150930_(GLItems.FANCY_FAN.get()));
	}

	/**
	 * Registers a plain block and a BlockItem for it under the same mod location, so the block has
	 * an item the recipe viewer can show.
	 */
	static Block block(String id) {
		var block = new Block(BlockBehaviour.Properties.of());
		BuiltInRegistries.f_256975_.register(GensokyoLegacy.loc(id), block);
		BuiltInRegistries.f_257033_.register(GensokyoLegacy.loc(id), new BlockItem(block, new Item.Properties()));
		return block;
	}

	// ---- mode wheels

	@Test
	void eachModeWheelSetsItsChoiceHereAndOnTheServer() {
		// Pairs a fresh item stack with the wheel index to pick and a reader that returns the
		// item's current mode as an enum, so a single loop covers five items whose mode types
		// differ.
		record Wheel(ItemStack stack, int choice, Function<ItemStack, Enum<?>> mode) {
		}
		var client = mc.f_91074_;
		for (var w : List.of(new Wheel(GLItems.MINAMITSU_ANCHOR.asStack(), AnchorMode.STORM.ordinal(), AnchorItem::getMode),
				new Wheel(GLItems.DEVILS_SCROLL.asStack(), DevilScrollMode.DEVIL.ordinal(), DevilScrollItem::getMode),
				new Wheel(GLItems.INTERIOR_WAND.asStack(), InteriorWandMode.WAYPOINT.ordinal(), InteriorWandItem::getMode),
				new Wheel(GLItems.YUYUKO_FAN.asStack(), YuyukoFanMode.SCATTER.ordinal(), YuyukoFanItem::getMode),
				// with no doll that can do more, the glove offers summon and attack
				new Wheel(GLItems.DOLL_GLOVE.asStack(), DollGloveMode.ATTACK.ordinal(), DollGloveItem::getMode))) {
			// held is made from w.stack() and goes to the server player, while the client gets
			// w.stack() itself; reading the mode from held after the choice shows that the server
			// side changed.
			var held = w.stack().m_41777_();
			player.m_21008_(InteractionHand.MAIN_HAND, held);
			client.m_21008_(InteractionHand.MAIN_HAND, w.stack());
			// The client player's item selector is expected to be a WheelAdaptor.Provider that
			// returns a PersistentWheel; either cast fails with ClassCastException if the held
			// item offers another kind.
			var provider = (WheelAdaptor.Provider) IItemSelector.getSelection(client);
			var wheel = (PersistentWheel<?>) provider.get(client, 0, true).orElseThrow();
			// One choice must update both the mode on the server's stack and the index the wheel
			// reports for the client.
			wheel.select(w.choice());
			assertEquals(w.choice(), w.mode().apply(held).ordinal());
			assertEquals(w.choice(), wheel.getIndex(client));
		}
		// Both hands are emptied so later tests start with nothing held.
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		client.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	// ---- the frog god's hat

	@Test
	void frogHatReachesTheClientsFrogOnly() {
		// The frog is added to the level held by mc, and the packet names it by the numeric id
		// taken from that frog.
		var frog = new Frog(EntityType.FROG, mc.f_91073_);
		mc.f_91073_.m_7967_(frog);
		// A packet carrying true sets hasHat on the frog's FROG_GOD data.
		GensokyoLegacy.HANDLER.toClientPlayer(new FrogSyncPacket(true, frog.m_19879_()), player);
		assertTrue(GLMeta.FROG_GOD.type().getOrCreate(frog).hasHat);
		// an id of no frog is dropped
		GensokyoLegacy.HANDLER.toClientPlayer(new FrogSyncPacket(false, mc.f_91074_.m_19879_()), player);
		// A false packet aimed at the client player's id leaves the frog's hat in place, so the
		// handler acts only when the id belongs to a frog.
		assertTrue(GLMeta.FROG_GOD.type().getOrCreate(frog).hasHat);
		frog.m_146870_();
	}

	// ---- the attack key ends a head possession (client half)

	@Test
	void attackKeyWhilePossessingAHeadReturnsTheCameraAndReleasesIt() {
		// The head is spawned on the host's level near the player; before any possession, the
		// attack event must pass through uncanceled.
		var head = GLEntities.SEKIBANKI_HEAD.get().m_20615_(host.level);
		head.m_6034_(0.5, 65, 2.5);
		host.level.m_7967_(head);
		var key = new InputEvent.InteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered.Kind.ATTACK);
		// Posting on the Forge event bus runs the handlers synchronously, so isCanceled can be
		// read straight after.
		MinecraftForge.EVENT_BUS.post(key);
		assertFalse(key.isCanceled(), "no head, the game handles the key");
		head.possess(player);
		// the server's camera packet puts the client's view on the head
		mc.m_91118_(head);
		key = new InputEvent.InteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered.Kind.ATTACK);
		MinecraftForge.EVENT_BUS.post(key);
		// With the head possessed and the camera on it, the handler cancels the attack, puts the
		// camera back on the client player and ends the possession.
		assertTrue(key.isCanceled());
		assertEquals(mc.f_91074_, mc.m_91288_());
		assertFalse(head.isPossessedBy(player));
		head.m_146870_();
	}

	// ---- client halves: overlays, tooltips, screens

	@Test
	void debugOverlayShowsTheLookedAtCharactersInfoWhileAWandIsHeld() {
		var nitori = GLEntities.KAWASHIRO_NITORI.get().m_20615_(host.level);
		nitori.m_6034_(0.5, 64, 5.5);
		host.level.m_7967_(nitori);
		// The client's hit result points at Nitori, so the overlay has an entity to describe.
		mc.f_91077_ = new EntityHitResult(nitori);
		mc.m_91152_(null);
		var overlay = GuiOverlayManager.findOverlay(GensokyoLegacy.loc("debug_overlay"));
		var g = new GuiGraphics();
		// Rendering with no wand held must draw nothing; g is reused for the second render, which
		// works only because this first render added no text.
		overlay.render(null, g, 0, 0, 0);
		assertEquals(List.of(), g.texts, "no wand, no lines");
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, GLItems.PARTY_WAND.asStack());
		// The host ticks 20 times between taking up the wand and rendering, so that the first
		// drawn line can be the entity's info.
		host.tick(20);
		overlay.render(null, g, 0, 0, 0);
		// Nitori has no home in this test, so her first line is the unbound-entity key.
		assertEquals("gensokyolegacy.info.entity_unbound", g.texts.get(0));
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		mc.f_91077_ = null;
		nitori.m_146870_();
	}

	@Test
	void partyWandOverlayShowsTheGhostsPowerAndTheBedsStatus() {
		// The bed position serves as the start of a myouren_temple home made with HomeTest.start,
		// and a cyan bed is placed there.
		var bed = new BlockPos(120, 64, 120);
		var temple = HomeTest.start(host.level, GensokyoLegacy.loc("myouren_temple"), bed);
		host.level.m_46597_(bed, Blocks.CYAN_BED.defaultBlockState());
		var ghost = GLEntities.STRAY_GHOST.get().m_20615_(host.level);
		ghost.m_6034_(0.5, 64, 3.5);
		// The overlay's first line must contain this power of 300 while the ghost is looked at.
		ghost.setPower(300);
		host.level.m_7967_(ghost);
		host.tick(20);
		mc.m_91152_(null);
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, GLItems.PARTY_WAND.asStack());
		var overlay = GuiOverlayManager.findOverlay(GensokyoLegacy.loc("debug_overlay"));
		mc.f_91077_ = new EntityHitResult(ghost);
		var g = new GuiGraphics();
		overlay.render(null, g, 0, 0, 0);
		assertTrue(g.texts.get(0).contains("300"), g.texts.toString());
		// Pointing the hit result at the bed switches the overlay to the bed's status; a new
		// GuiGraphics keeps these lines apart from the ghost's.
		mc.f_91077_ = new BlockHitResult(Vec3.m_82512_(bed), Direction.UP, bed, false);
		var onBed = new GuiGraphics();
		overlay.render(null, onBed, 0, 0, 0);
		// The reset runs before the last asserts, so a failing assertion there does not leave the
		// wand, the target or the ghost behind for later tests.
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		mc.f_91077_ = null;
		ghost.m_146870_();
		assertEquals(List.of("gensokyolegacy.info.bed_unbound"), onBed.texts);
		// looking at the bed added nothing to the index
		assertFalse(IndexStorage.get(host.level).structures().contains(temple));
	}

	@Test
	void gloveOverlayShowsTheLoadoutOfTheDollPointedAt() {
		var doll = GLEntities.DOLL.get().m_20615_(host.level);
		doll.m_6034_(0.5, 64, 3.5);
		host.level.m_7967_(doll);
		// The shield goes into the doll's off-hand slot, and syncLoadoutMirror is called before
		// the overlay reads the loadout.
		doll.loadout().set(DollSlot.OFF_HAND, GLItems.MINI_SHIELD.asStack());
		doll.syncLoadoutMirror();
		mc.f_91077_ = new EntityHitResult(doll);
		mc.m_91152_(null);
		var overlay = GuiOverlayManager.findOverlay(GensokyoLegacy.loc("doll_glove_overlay"));
		var g = new GuiGraphics();
		overlay.render(null, g, 0, 0, 0);
		// With no glove held no item is drawn; g is reused, which is why the later check expects
		// exactly one item.
		assertEquals(List.of(), g.items, "no glove, no loadout");
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, GLItems.DOLL_GLOVE.asStack());
		overlay.render(null, g, 0, 0, 0);
		// One item is drawn, the off-hand shield, and nothing is drawn for the empty slots.
		assertEquals(1, g.items.size());
		assertTrue(g.items.get(0).m_150930_(GLItems.MINI_SHIELD.get()));
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		mc.f_91077_ = null;
		doll.m_146870_();
	}

	@Test
	void dowserHighlightsUnopenedContainersForTenSeconds() {
		var state = Blocks.STONE.m_49966_();
		var unopened = new BlockPos(6, 64, 6);
		var opened = new BlockPos(7, 64, 6);
		// Both positions get stone with a RandomizableContainerBlockEntity; only unopened gets a
		// location in f_59605_, while opened gets null, and that difference is what the dowser
		// tells apart.
		for (var pos : List.of(unopened, opened)) {
			host.level.m_7731_(pos, state, 3);
			var chest = new RandomizableContainerBlockEntity(null, pos, state) {
			};
			// pos == unopened compares references, which holds because the loop walks the same two
			// objects.
			chest.f_59605_ = pos == unopened ? GensokyoLegacy.loc("chests/test") : null;
			host.level.setBlockEntity(chest);
		}
		player.m_6034_(0.5, 64, 0.5);
		player.m_21008_(InteractionHand.MAIN_HAND, GLItems.DOWSER.asStack());
		// Using the dowser on the host's level records highlights that DowserRenderer.shown
		// reports by game time.
		GLItems.DOWSER.get().m_7203_(host.level, player, InteractionHand.MAIN_HAND);
		long now = mc.f_91073_.m_46467_();
		// At the moment of use only the unopened container is listed; 200 ticks later, ten seconds
		// at 20 ticks a second, the list is empty.
		assertEquals(List.of(unopened), DowserRenderer.shown(now));
		assertEquals(List.of(), DowserRenderer.shown(now + 200));
		for (var pos : List.of(unopened, opened)) host.level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_36335_().m_41527_(GLItems.DOWSER.get());
	}

	@Test
	void hakkeroOpensItsScreenAndItsTooltipDrawsItsSlots() {
		var stack = GLItems.MINI_HAKKERO.asStack();
		// Two stone go into slot 0 of the stack's Hakkero inventory before the stack is handed
		// out, so both the menu and the tooltip have one item to show.
		HakkeroInventory.load(stack).m_6836_(0, new ItemStack(Items.STONE, 2));
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, stack.m_41777_());
		stack.m_41720_().m_7203_(host.level, player, InteractionHand.MAIN_HAND);
		// assertInstanceOf checks the open screen and also returns it typed as HakkeroScreen.
		var screen = assertInstanceOf(HakkeroScreen.class, mc.f_91080_);
		HakkeroMenu menu = screen.m_6262_();
		// Menu slot 0 shows the stone, so the menu reads the inventory stored on the stack.
		assertTrue(menu.f_38839_.get(0).m_7993_().m_150930_(Items.STONE));
		mc.m_91152_(null);
		// the tooltip image is drawn by the part the client registered for it
		var tip = (HakkeroTooltip) stack.m_41720_().m_142422_(stack).orElseThrow();
		var g = new GuiGraphics();
		// ClientTooltipComponentManager finds the client component registered for HakkeroTooltip;
		// drawing it into g records the items rendered, here the single stone stack.
		ClientTooltipComponentManager.createClientTooltipComponent(tip).m_183452_(mc.f_91062_, 0, 0, g);
		assertEquals(1, g.items.size());
		assertTrue(g.items.get(0).m_150930_(Items.STONE));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		mc.f_91074_.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void treasureBasketScreenShowsWhatItsAreaStores() {
		var pos = new BlockPos(40, 64, 40);
		host.level.m_7731_(pos, GLBlocks.TREASURE_BASKET.get().m_49966_(), 3);
		var be = (TreasureBasketBlockEntity) host.level.m_7702_(pos);
		// Coal goes straight into slot 5 of the basket's item handler with simulate false, so the
		// insert takes effect.
		be.getItemCap(null).insertItem(5, new ItemStack(Items.COAL, 3), false);
		player.m_6034_(40.5, 64, 41.5);
		var state = host.level.m_8055_(pos);
		// Using the block as the player opens TreasureBasketScreen on the client, and menu slot 5
		// must show the same 3 coal, so slot indices carry over from the handler to the menu.
		state.m_60734_().m_6227_(state, host.level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
		var screen = assertInstanceOf(TreasureBasketScreen.class, mc.f_91080_);
		var coal = screen.m_6262_().f_38839_.get(5).m_7993_();
		assertTrue(coal.m_150930_(Items.COAL));
		assertEquals(3, coal.m_41613_());
		mc.m_91152_(null);
		// The basket is removed and the player goes back to 0.5, 64, 0.5, the spot the other tests
		// use.
		host.level.m_7731_(pos, Blocks.AIR.m_49966_(), 3);
		player.m_6034_(0.5, 64, 0.5);
	}

}
