/*
 * Plays whole parties on a freshly loaded host level, from the wand's preview through the
 * invitation letter, the guests' visit and their thank-you gifts, and then checks the planning,
 * appeal and gift-tier rules on their own. Before each test the host is loaded again and the
 * shared static level and player are picked up. The extra pot, stew and pie are registered only
 * once. Helpers lay out floors, tables, seats and cakes, use an item on a block, and feed loot
 * tables in as JSON. Each test builds at its own x and z, and the entities it spawns are recorded
 * so they can be removed afterwards.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.AppealConsumedCondition;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.GiftTier;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyArea;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodHandler;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyFoodValue;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGift;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyGiftReader;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyMath;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyPlanner;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyTaste;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.AbstractCountdownFood;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.FeastFood;
import dev.valvalia.gensokyolegacy.content.attachment.party.food.Servings;
import dev.valvalia.gensokyolegacy.content.attachment.party.item.PartyWandData;
import dev.valvalia.gensokyolegacy.content.attachment.party.network.PartyGiftToClient;
import dev.valvalia.gensokyolegacy.content.block.functional.plate.PlateBlockEntity;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CakeBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Parties, played on the stand-in host: a data pack's party tables and seats are test
 * blocks put into the two tags, as a pack's tag files would; the food is cake and this mod's
 * plate.
 */
class PartyTest {

	/**
	 * One temporary run directory for the whole class, handed to the host loader before every
	 * test.
	 */
	@TempDir
	static Path run;

	/**
	 * Static because the static helpers below read it; it is reassigned on every load.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	/** The blocks the shipped party table and seat tags name. */
	static final Block TABLE = Blocks.CRAFTING_TABLE;
	static final Block SEAT = Blocks.OAK_STAIRS;
	static final Block CAKE = Blocks.CAKE;
	/** A stew pot of another mod, with a handler of its own. */
	static final Block POT = new Block(BlockBehaviour.Properties.of());
	/**
	 * The 6 and 0.6 given to its food builder are what give the stew an appeal of 17 and three
	 * servings 18 nutrition in the tests below.
	 */
	static final Item STEW = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(6).m_38758_(0.6f).m_38767_()));
	/**
	 * Carries an effect with a 0.1 chance, so the tests can show that even a rare effect makes the
	 * food refused: it has no servings and its appeal is 0.
	 */
	static final Item POISON_PIE = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38758_(0.3f)
			.m_38762_(new MobEffectInstance(MobEffects.f_19614_, 100), 0.1f).m_38767_()));

	/**
	 * Guards the registration in load so it happens only on the first test of the run, since the
	 * same static block and items would otherwise be registered again under the same ids.
	 */
	static boolean registered;

	/**
	 * An instance field, so each test starts with an empty list; whatever a test spawns through
	 * spawn is removed in clear.
	 */
	final List<Entity> spawned = new ArrayList<>();

	/**
	 * Runs before every test: reloads the host and clears the player's received messages, so last
	 * only ever sees messages from the current test.
	 */
	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		player.received.clear();
		if (!registered) {
			registered = true;
			BuiltInRegistries.f_256975_.register(new ResourceLocation("partytest", "pot"), POT);
			BuiltInRegistries.f_257033_.register(new ResourceLocation("partytest", "stew"), STEW);
			BuiltInRegistries.f_257033_.register(new ResourceLocation("partytest", "poison_pie"), POISON_PIE);
		}
	}

	/**
	 * Runs after every test and undoes what a test leaves on the shared player: the recorded
	 * entities go, the main hand is emptied and she is put back at (0.5, 64, 0.5).
	 */
	@AfterEach
	void clear() {
		spawned.forEach(Entity::m_146870_);
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		player.m_6034_(0.5, 64, 0.5);
	}

	// ---- helpers

	/** A stone floor at y 63 around (x, z), and air above it. */
	static void ground(int x, int z, int r) {
		// Covers a (2r+1) by (2r+1) square; r = 12 gives 25 by 25. It clears y 64 to 66, so three
		// blocks of headroom sit above the floor.
		for (int dx = -r; dx <= r; dx++)
			for (int dz = -r; dz <= r; dz++) {
				level.m_46597_(new BlockPos(x + dx, 63, z + dz), Blocks.STONE.m_49966_());
				for (int y = 64; y < 67; y++) level.m_46597_(new BlockPos(x + dx, y, z + dz), Blocks.AIR.m_49966_());
			}
	}

	static void put(BlockPos pos, Block block) {
		level.m_46597_(pos, block.m_49966_());
	}

	/** Two tables with a cake on each and a seat at each end: 28 hunger, one seat per end. */
	static BlockPos partySetup(int x, int z) {
		// Layout along x: seat at x-1, tables at x and x+1, seat at x+2, and a cake on top of each
		// table. That gives 2 cakes × 7 slices × 2 hunger = 28.
		ground(x, z, 12);
		var table = new BlockPos(x, 64, z);
		put(table, TABLE);
		put(table.m_7918_(1, 0, 0), TABLE);
		put(table.m_7918_(-1, 0, 0), SEAT);
		put(table.m_7918_(2, 0, 0), SEAT);
		put(table.m_7494_(), CAKE);
		put(table.m_7918_(1, 0, 0).m_7494_(), CAKE);
		return table;
	}

	/**
	 * The stack goes into the main hand before the context is built, because the use context names
	 * that hand. The click is on the top face at the block's centre, and the item's result is
	 * returned unchanged.
	 */
	static InteractionResult use(Item item, ItemStack stack, BlockPos pos) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return item.m_6225_(new UseOnContext(player, InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false)));
	}

	static String last() {
		// Gives the text of the newest message, or "" if none came, so an assertion fails cleanly
		// on a missing message instead of throwing.
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	static int bites(BlockPos pos) {
		// Reads the cake's bites at pos: 0 on a fresh cake, rising by one with each slice taken,
		// as the wand test shows.
		return level.m_8055_(pos).m_61143_(CakeBlock.BITES);
	}

	/** Reads a loot table as a data pack file would give it. */
	static void table(ResourceLocation id, String json) {
		level.m_7654_().m_278653_().read(id, JsonParser.parseString(json));
	}

	/**
	 * Builds a one-roll pool gated by the appeal_consumed condition. min is inclusive and max
	 * exclusive, and a max of 0 leaves the top open, so pool(50, 0, …) passes at any appeal of 50
	 * or more and pool(0, 0, …) always passes.
	 */
	static String pool(int min, int max, String entries) {
		return "{\"rolls\": 1, \"entries\": [" + entries + "], \"conditions\": [{\"condition\": \"gensokyolegacy:appeal_consumed\", \"min\": "
				+ min + ", \"max\": " + max + "}]}";
	}

	static String item(Item item, int weight) {
		// Writes an item entry by registry id with a weight. The weights of a pool become its
		// chances, so weights 1 and 3 read back as 0.25 and 0.75.
		return "{\"type\": \"minecraft:item\", \"name\": \"" + BuiltInRegistries.f_257033_.m_7981_(item) + "\", \"weight\": " + weight + "}";
	}

	<T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		// Creates the entity, positions it, adds it to the level and records it in spawned so
		// clear removes it even if an assertion fails.
		T e = type.m_20615_(level);
		e.m_6034_(x, y, z);
		level.m_7967_(e);
		spawned.add(e);
		return e;
	}

	// ---- preview a party with the party wand

	@Test
	void wandOnTablePreviewsThePartyAndElsewhereClearsIt() {
		// Each test uses its own coordinates, so its floor and furniture never overlap another
		// test's.
		var table = partySetup(300, 300);
		var wand = GLItems.PARTY_WAND.get();
		var stack = new ItemStack(wand);
		// Using the wand on a table binds it to that table and stores a preview on the stack,
		// which PARTY_WAND_DATA reads back.
		assertEquals(InteractionResult.SUCCESS, use(wand, stack, table));
		PartyWandData data = GLItems.PARTY_WAND_DATA.get(stack);
		assertNotNull(data);
		assertEquals(table, data.bound());
		assertEquals(2, data.tables().size());
		assertEquals(2, data.seats().size());
		assertEquals(List.of(table.m_7494_(), table.m_7918_(1, 0, 0).m_7494_()), data.foods());
		// two cakes of 7 slices at 2 hunger each; both are one dish, worth 2 once
		assertEquals(28, data.hunger());
		assertEquals(2, data.appeal());
		// room for one guest of fulfillment 20, drawn from the characters with a taste
		assertEquals(1, data.guests().size());
		assertTrue(PartyTaste.of(level.m_9598_(), data.guests().get(0)) != null);
		// the same food gives the same roster
		use(wand, stack, table);
		assertEquals(data.guests(), GLItems.PARTY_WAND_DATA.get(stack).guests());
		// the tooltip reads the preview back
		var lines = new ArrayList<Component>();
		// The tooltip reads her current surroundings, so she is moved away from the cakes and the
		// host ticks once before the tooltip lines are built.
		player.m_6034_(300.5, 70, 290.5);
		host.tick(1);
		wand.addTooltip(player, stack, lines, 0);
		// The counts line carries three 2s, matching the two tables, two seats and two foods found
		// by the preview.
		assertEquals(GLLang.ItemDebug.PARTY_WAND_COUNTS.get(2, 2, 2).getString(), lines.get(1).getString());
		assertEquals(GLLang.ItemDebug.PARTY_WAND_GUEST.get(data.guests().get(0).m_20676_()).getString(), lines.get(3).getString());
		// used on the floor, the readout goes
		assertEquals(InteractionResult.CONSUME, use(wand, stack, table.m_7918_(0, 0, -1).m_7495_()));
		assertNull(GLItems.PARTY_WAND_DATA.get(stack));
	}

	// ---- inspect and eat party food with the wand

	@Test
	void wandAppraisesTheFoodLookedAtAndEatsAServing() {
		// The tooltip appraises the block the player looks at, so its content depends on her
		// position and pitch, not on any preview stored on the stack.
		var table = partySetup(300, 340);
		var cake = table.m_7494_();
		var wand = GLItems.PARTY_WAND.get();
		var stack = new ItemStack(wand);
		// looking straight down at the cake
		player.m_6034_(300.5, 67, 340.5);
		player.m_146926_(90);
		host.tick(1);
		var lines = new ArrayList<Component>();
		wand.addTooltip(player, stack, lines, 0);
		assertEquals(GLLang.ItemDebug.PARTY_WAND_FOOD.get(CAKE.m_49954_()).getString(), lines.get(0).getString());
		// one slice: 2 hunger, 0.4 saturation, appeal 2
		assertEquals(GLLang.ItemDebug.PARTY_WAND_FOOD_VALUES.get(2, "0.4").getString(), lines.get(2).getString());
		assertEquals(GLLang.ItemDebug.PARTY_WAND_ATTRACTION.get(2).getString(), lines.get(3).getString());
		// a block that is no food says nothing
		lines.clear();
		// Three blocks north of the cake, looking down at the bare floor of partySetup's 25-wide
		// patch, which is not food.
		player.m_6034_(300.5, 67, 337.5);
		host.tick(1);
		wand.addTooltip(player, stack, lines, 0);
		assertTrue(lines.isEmpty(), lines.toString());
		// Pitch is reset so the later tests do not inherit a player looking down.
		player.m_146926_(0);
		// used on the cake, one slice goes
		assertEquals(InteractionResult.SUCCESS, use(wand, stack, cake));
		assertEquals(1, bites(cake));
		// Six slices are left after one bite: 6 × 2 = 12 hunger remains.
		assertEquals(12, PartyFoodValue.totalHunger(level, cake, level.m_8055_(cake)));
	}

	// ---- send the invitation, guests come, sit, eat and go home

	@Test
	void invitedGuestComesSitsEatsThanksAndGoesHome() {
		// The full run, driven only by host ticks once the letter has been sent.
		var table = partySetup(300, 380);
		var cakes = List.of(table.m_7494_(), table.m_7918_(1, 0, 0).m_7494_());
		// the default gift table, as a data pack gives it
		table(PartyGift.DEFAULT_TABLE, "{\"pools\": [" + pool(0, 0, item(GLItems.FAIRY_CAKE.get(), 1)) + "]}");
		var letter = new ItemStack(GLItems.INVITATION_LETTER.get(), 2);
		// The stack holds two letters, and sending the invitation takes exactly one.
		assertEquals(InteractionResult.CONSUME, use(GLItems.INVITATION_LETTER.get(), letter, table));
		assertEquals(1, letter.m_41613_());
		assertEquals(GLLang.Party.SENT.get(1).getString(), last());
		// The running party is found through the food it was planned on, and it stays there until
		// the party ends.
		var party = PartyAttachment.at(level, cakes.get(0));
		assertNotNull(party);
		assertSame(PartyAttachment.Phase.GATHERING, party.phase());
		// The planned roster comes before any guest is spawned; the guest who arrives is later
		// checked to be of this type.
		var guestType = party.roster().get(0);
		var charData = CharDataHolder.getUnbounded(player, guestType).data();
		// Reputation is recorded before the party so the test can check that the host gained some.
		int rep = charData.reputation;
		// the host walks off, so nobody waits for her before leaving
		player.m_6034_(300.5, 64, 340.5);
		YoukaiEntity guest = null;
		boolean sat = false, feasted = false;
		// At most 6000 ticks, ending early once no party is found at the cake. sat and feasted are
		// recorded as they happen, because by the end the guest has left her seat.
		for (int t = 0; t < 6000 && PartyAttachment.at(level, cakes.get(0)) != null; t++) {
			host.tick(1);
			// Guests are stored as ids and resolved through the level while the guest still
			// exists, which is why the guest is captured during the loop.
			if (guest == null && !party.guests().isEmpty())
				guest = (YoukaiEntity) level.m_8791_(party.guests().get(0));
			if (guest != null && guest.getModule(PartyModule.class).orElseThrow().seated()) sat = true;
			if (party.phase() == PartyAttachment.Phase.FEASTING) feasted = true;
		}
		assertNotNull(guest);
		assertSame(guestType, guest.m_6095_());
		assertTrue(sat);
		assertTrue(feasted);
		assertNull(PartyAttachment.at(level, cakes.get(0)), "the party is over");
		// she ate what went off the cakes (a satisfied guest may leave before the last slice), the
		// host gained reputation, and a summoned guest went away
		int left = 0;
		for (var cake : cakes) left += PartyFoodValue.totalHunger(level, cake, level.m_8055_(cake));
		var module = guest.getModule(PartyModule.class).orElseThrow();
		assertTrue(module.eaten() >= 2);
		// Every point of the 28 hunger is either in the guest or still on the cakes, so nothing
		// was lost or counted twice.
		assertEquals(28, module.eaten() + left);
		assertTrue(charData.reputation > rep);
		assertTrue(guest.m_213877_());
		// the thank-you gift lies on the table
		var gifts = level.m_6443_(ItemEntity.class, new net.minecraft.world.phys.AABB(table).m_82400_(3), e -> true);
		assertEquals(1, gifts.size());
		spawned.addAll(gifts);
	}

	@Test
	void refusalsAreReported() {
		// Each refusal is checked through the last message and a stack that keeps its letter.
		var letter = GLItems.INVITATION_LETTER.get();
		var wand = GLItems.PARTY_WAND.get();
		// a table with nothing on it: no marked area, no food
		ground(340, 300, 12);
		var bare = new BlockPos(340, 64, 300);
		put(bare, TABLE);
		var wandStack = new ItemStack(wand);
		use(wand, wandStack, bare);
		var data = GLItems.PARTY_WAND_DATA.get(wandStack);
		// With nothing around, the preview is empty, lists no food and draws only the clicked
		// table.
		assertTrue(data.empty() && data.foods().isEmpty() && data.drawn().equals(List.of(bare)));
		var stack = new ItemStack(letter);
		assertEquals(InteractionResult.PASS, use(letter, stack, bare));
		assertEquals(GLLang.Party.NO_FOOD.get().getString(), last());
		assertEquals(1, stack.m_41613_());
		// food at the far end of a long table, out of the scan's reach
		for (int i = 1; i <= 10; i++) put(bare.m_7918_(i, 0, 0), TABLE);
		put(bare.m_7918_(10, 0, 0).m_7494_(), CAKE);
		put(bare.m_7918_(-1, 0, 0), SEAT);
		use(letter, stack, bare);
		// Food is reported missing before seats; the first refusal had neither, yet it named the
		// food.
		assertEquals(GLLang.Party.NO_FOOD.get().getString(), last());
		// within reach, but nowhere to sit
		put(bare.m_7918_(-1, 0, 0), Blocks.AIR);
		// The cake now sits on the clicked table, and removing the seat leaves seating as the only
		// lack.
		put(bare.m_7494_(), CAKE);
		use(letter, stack, bare);
		assertEquals(GLLang.Party.NO_SEATS.get().getString(), last());
		// a seat, and two cakes: 28 hunger; one cake alone is too plain for anyone
		put(bare.m_7918_(-1, 0, 0), SEAT);
		put(bare.m_7918_(10, 0, 0).m_7494_(), Blocks.AIR);
		// Planning is called directly as well, so both the refusal and the miss can be checked;
		// the message the letter gives then names the miss's character type.
		var outcome = PartySend.plan(level, player, bare, PartySend.reputationOf(player));
		assertSame(PartySend.Refusal.NOBODY_CAME, outcome.refusal());
		assertSame(PartyPlanner.Miss.TOO_PLAIN, outcome.miss().getValue());
		// One cake is 14 hunger, too little for the nearest candidate, so the letter names that
		// candidate in the too-plain message.
		use(letter, stack, bare);
		assertEquals(GLLang.Party.NEAR_TOO_PLAIN.get(outcome.miss().getKey().type().m_20676_()).getString(), last());
		// a party running on the food refuses a second one
		put(bare.m_7918_(1, 0, 0).m_7494_(), CAKE);
		assertSame(InteractionResult.CONSUME, use(letter, new ItemStack(letter), bare));
		// The second table carries the same party, so a letter there is refused and nothing new
		// starts.
		assertEquals(InteractionResult.PASS, use(letter, new ItemStack(letter), bare.m_7918_(1, 0, 0)));
		assertEquals(GLLang.Party.PARTY_EXISTS.get().getString(), last());
		var party = PartyAttachment.at(level, bare.m_7494_());
		// Ending the party here keeps it from running on in the host during later ticks.
		PartySend.close(level, party);
		party.reset();
		// anything but a party table is no place for the letter
		assertEquals(InteractionResult.PASS, use(letter, stack, bare.m_7495_()));
	}

	// ---- other mods' dishes and this mod's plates

	@Test
	void platesAndCakesAreServedServingByServingOtherModsOnlyWhenLoaded() {
		// Checks food values one block at a time, without planning a party.
		ground(340, 340, 4);
		var table = new BlockPos(340, 64, 340);
		put(table, TABLE);
		var plate = table.m_7494_();
		put(plate, GLBlocks.PLATE.get());
		var be = (PlateBlockEntity) level.m_7702_(plate);
		// The fairy cake sits directly in the plate's block entity stack, standing for a player
		// having put it there.
		be.stack = new ItemStack(GLItems.FAIRY_CAKE.get());
		var state = level.m_8055_(plate);
		assertTrue(PartyFoodValue.isFood(level, plate, state));
		assertTrue(PartyArea.isLaidOut(level, plate, state));
		// The plate holds one item, so it serves once at 6 hunger, and consuming that serving
		// empties its stack.
		assertEquals(1, PartyFoodValue.serves(level, plate, state));
		assertEquals(6, PartyFoodValue.hungerPerServe(level, plate, state));
		PartyFoodValue.consume(level, plate, state);
		assertTrue(be.stack.m_41619_());
		assertFalse(PartyFoodValue.isFood(level, plate, state));
		// a cake goes slice by slice, the last slice takes the block
		var cake = table.m_7918_(1, 0, 0);
		put(cake, CAKE);
		// Serves counts down from 7 as each bite is taken, and the seventh consume removes the
		// cake block itself.
		for (int i = 7; i > 0; i--) {
			assertEquals(i, PartyFoodValue.serves(level, cake, level.m_8055_(cake)));
			PartyFoodValue.consume(level, cake, level.m_8055_(cake));
		}
		assertTrue(level.m_8055_(cake).m_60795_());
		// without Farmer's Delight its feast is no party food
		var feast = new vectorwing.farmersdelight.common.block.FeastBlock(BlockBehaviour.Properties.of(), STEW);
		BuiltInRegistries.f_256975_.register(new ResourceLocation("partytest", "feast"), feast);
		assertNull(PartyFoodHandler.claims(feast));
		assertFalse(PartyFoodValue.isFood(level, cake, feast.m_49966_()));
		assertTrue(new FeastFood().handles(feast));
	}

	// ---- a caller registers its own party food handler

	@Test
	void aCallersFoodHandlerIsServedAtTheParty() {
		// An anonymous countdown handler for POT that serves STEW, standing for another mod's dish
		// registered through the public hook.
		PartyFoodHandler.register(new AbstractCountdownFood() {
			@Override
			public boolean handles(Block block) {
				return block == POT;
			}

			@Override
			public ItemStack serving(BlockState state) {
				return new ItemStack(STEW);
			}
		});
		ground(380, 300, 4);
		var table = new BlockPos(380, 64, 300);
		put(table, TABLE);
		put(table.m_7918_(-1, 0, 0), SEAT);
		put(table.m_7494_(), POT);
		// Scans from the table with a reach of 8 and finds the pot on top of it.
		var area = PartyArea.scan(level, table, 8);
		assertEquals(List.of(table.m_7494_()), area.food());
		// One stew serving gives a fulfillment of 6, the stew's hunger.
		assertEquals(6, area.fulfillment());
		// 6 * 0.5 + (6 * 0.6 * 2) * 2 = 17.4
		assertEquals(17, area.appeal());
		assertSame(PartyFoodHandler.claims(POT), PartyFoodHandler.of(POT));
		// The pot has one serving: consuming returns 0 servings left, and the block is gone.
		assertEquals(0, PartyFoodValue.consume(level, table.m_7494_(), level.m_8055_(table.m_7494_())));
		assertTrue(level.m_8055_(table.m_7494_()).m_60795_());
	}

	// ---- a guest's thank-you gift from her gift table

	@Test
	void guestGiftComesFromHerTableByAppealTier() {
		// A real guest entity is needed because the gift is given by that entity and its party
		// module.
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 380.5, 64, 340.5);
		ground(380, 340, 3);
		var table = new BlockPos(380, 64, 340);
		put(table, TABLE);
		var id = PartyGift.keyOf(nitori.m_6095_());
		// keyOf places the table under party_gift/ followed by the entity type's path.
		assertEquals(new ResourceLocation("gensokyolegacy", "party_gift/kawashiro_nitori"), id);
		table(id, "{\"pools\": [" + pool(0, 50, item(GLItems.FAIRY_CAKE.get(), 1)) + ", "
				+ pool(50, 0, item(GLItems.KAPPA_BENTO.get(), 1)) + "]}");
		var module = nitori.getModule(PartyModule.class).orElseThrow();
		module.join(player.m_20148_(), table, null, PartyModule.Origin.SUMMONED, null);
		var party = new PartyAttachment();
		// Eating with a consumed appeal of 60 leaves the 0 to 50 pool behind and passes the pool
		// from 50 up, so the gift is the bento, not the fairy cake.
		module.eat(20, 60, party);
		assertTrue(PartyGift.give(level, nitori, module));
		// only once per guest
		assertFalse(PartyGift.give(level, nitori, module));
		var gifts = level.m_6443_(ItemEntity.class, new net.minecraft.world.phys.AABB(table.m_7494_()).m_82400_(1), e -> true);
		assertEquals(1, gifts.size());
		assertTrue(gifts.get(0).m_32055_().m_150930_(GLItems.KAPPA_BENTO.get()));
		spawned.addAll(gifts);
		// the gift stays on the table for the host: she (left, still beside it) does not eat it
		module.leave();
		host.tick(15);
		assertFalse(gifts.get(0).m_32055_().m_41619_());
		// her next party starts afresh: hungry, and with a gift to give
		module.join(player.m_20148_(), table, null, PartyModule.Origin.SUMMONED, null);
		assertFalse(module.satisfied());
		assertFalse(module.gifted());
		module.leave();
	}

	// ---- the gift tiers sent to a player on login

	@Test
	void shippedGiftTableWithItemFunctionsLoads() {
		// Reads the shipped table for this guest from the server's loot data rather than from JSON
		// written in the test.
		var nue = GLEntities.HOUJUU_NUE.get();
		var table = level.m_7654_().m_278653_().m_278676_(PartyGift.keyOf(nue));
		// The empty table stands for a missing file, so this proves the shipped file was found and
		// parsed.
		assertFalse(table == LootTable.f_79105_);
		// Flattens every tier's gifts and finds the red UFO, whose entry carries item functions in
		// the shipped file.
		var ufos = PartyGiftReader.of(table).stream().flatMap(t -> t.gifts().stream())
				.filter(g -> g.stack().m_41720_() == GLItems.RED_UFO.get()).toList();
		assertFalse(ufos.isEmpty());
	}

	@Test
	void giftTiersAreSentOnLogin() {
		// Tiers reach the client keyed by the entity type's registry id, not by the loot table's
		// id.
		var id = BuiltInRegistries.f_256780_.m_7981_(GLEntities.IBUKI_SUIKA.get());
		table(PartyGift.keyOf(GLEntities.IBUKI_SUIKA.get()), "{\"pools\": [" + pool(0, 50, item(GLItems.FAIRY_CAKE.get(), 1) + ", " + item(GLItems.MAGIC_BOOK.get(), 3)) + ", "
				+ pool(50, 0, item(GLItems.IBUKI_GOURD.get(), 1)) + "]}");
		// Posting the datapack sync event for this player is what sends the tiers; the client
		// handler then holds them.
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(level.m_7654_().m_6846_(), player));
		List<GiftTier> tiers = PartyGiftToClient.ClientHandler.get(id);
		assertEquals(2, tiers.size());
		assertEquals(0, tiers.get(0).min());
		assertEquals(50, tiers.get(0).max());
		// Weights 1 and 3 in the first pool give the magic book 3 / (1 + 3) = 0.75.
		assertEquals(0.75f, tiers.get(0).gifts().get(1).chance());
		assertTrue(tiers.get(1).gifts().get(0).stack().m_150930_(GLItems.IBUKI_GOURD.get()));
		// The second tier's max of 0 leaves it open at the top, so its band reads as "50 and up"
		// text rather than a range.
		assertEquals(GLLang.JeiExtra.GIFT_BAND_TOP.get(50).getString(), tiers.get(1).bandText().getString());
	}

	// ---- rules: planning

	@Test
	void weightGatesOnMinimumsAndRampsWithAppealAndReputation() {
		// weight takes appeal and then reputation. A rejected minimum gives 0; otherwise the base
		// weight is scaled by how far appeal and reputation reach toward their maxima.
		var taste = new PartyTaste(10, 0, 100, 1, 0, 40, 20, 60, 160, 0.05, 0.05);
		// 10 * 0.5 * (1 + 0.5) = 7.5
		assertEquals(8, PartyMath.weight(taste, 20, 50));
		// past the gates nobody weighs less than 1
		assertEquals(1, PartyMath.weight(taste, 0, 0));
		// A minimum reputation of 5 rejects reputation 4; in the next line a minimum appeal of 30
		// rejects appeal 29.
		assertEquals(0, PartyMath.weight(new PartyTaste(10, 5, 100, 1, 0, 40, 20, 60, 160, 0, 0), 40, 4));
		assertEquals(0, PartyMath.weight(new PartyTaste(10, 0, 100, 0, 30, 40, 20, 60, 160, 0, 0), 29, 0));
		// a taste's maxima are never below its minima, chances stay in [0, 1]
		var odd = new PartyTaste(-3, 50, 10, -1, 20, 10, 0, 0, 0, 2, -1);
		assertEquals(0, odd.weight());
		assertEquals(50, odd.maxReputation());
		assertEquals(20, odd.maxAppeal());
		assertEquals(1, odd.fulfillment());
		assertEquals(1.0, odd.leaveChance());
		assertEquals(1, PartyTaste.DEF.reputationFor(10));
		assertEquals(0, PartyTaste.DEF.reputationFor(0));
	}

	@Test
	void lotteryKeepsToCapacityAndSeatsAndNamesTheNearestMiss() {
		// Candidates are built from a type, a weight, a size counted against capacity, and a last
		// argument of 0 for all of them. Alice's 50 alone exceeds 45, and Sakuya's weight of 0
		// never wins.
		var a = new PartyPlanner.Candidate(GLEntities.REIMU.get(), 5, 20, 0);
		var b = new PartyPlanner.Candidate(GLEntities.MARISA.get(), 3, 20, 0);
		var c = new PartyPlanner.Candidate(GLEntities.ALICE.get(), 9, 50, 0);
		var turnedAway = new PartyPlanner.Candidate(GLEntities.IZAYOI_SAKUYA.get(), 0, 1, 0);
		var pool = List.of(a, b, c, turnedAway);
		// capacity 45 holds two of the small ones, never the big one, never the zero weight
		var roster = PartyPlanner.select(pool, 45, 5, new Random(1));
		assertEquals(2, roster.size());
		assertTrue(roster.containsAll(List.of(a.type(), b.type())));
		// one seat, one guest; the same seed gives the same one
		var one = PartyPlanner.select(pool, 100, 1, new Random(7));
		// The draw uses only the Random passed in, so an equal seed gives an equal roster.
		assertEquals(one, PartyPlanner.select(pool, 100, 1, new Random(7)));
		assertEquals(1, one.size());
		// At capacity 0 nobody fits, whatever the seats.
		assertEquals(List.of(), PartyPlanner.select(pool, 0, 3, new Random(1)));
		// the heaviest left out is named: too plain when she outweighs the capacity
		assertSame(PartyPlanner.Miss.TOO_PLAIN, PartyPlanner.nearestMiss(pool, 45, roster).getValue());
		// With Reimu seated, Marisa's 20 still fits in the 25 left, so she was left out for want
		// of a seat and not for size.
		var miss = PartyPlanner.nearestMiss(List.of(a, b), 45, List.of(a.type()));
		assertSame(b, miss.getKey());
		assertSame(PartyPlanner.Miss.NO_SEAT, miss.getValue());
		// A weight of 0 is never named as a miss, so a pool of only such candidates has none.
		assertNull(PartyPlanner.nearestMiss(List.of(turnedAway), 45, List.of()));
	}

	// ---- rules: food appeal and servings

	@Test
	void appealAndServingsFollowTheFoodAndRefusePoison() {
		var stew = new FoodProperties.Builder().m_38760_(6).m_38758_(0.6f).m_38767_();
		// 6 × 0.5 + (6 × 0.6 × 2) × 2 = 17.4, which gives 17.
		assertEquals(17, PartyFoodValue.appealOf(stew));
		// poison, at any chance, is refused
		assertNull(Servings.of(new ItemStack(POISON_PIE)));
		// The poison pie's food properties give an appeal of 0, matching Servings refusing it.
		assertEquals(0, PartyFoodValue.appealOf(POISON_PIE.getFoodProperties(new ItemStack(POISON_PIE), null)));
		// servings eaten at once add up their nutrition
		assertEquals(18, Servings.of(new ItemStack(STEW), 3).m_38744_());
		// food that touches no furniture is not laid out
		ground(380, 380, 3);
		var loose = new BlockPos(380, 64, 380);
		put(loose, CAKE);
		// The cake stands on the stone floor, which is not party furniture; with a table under it,
		// it counts as laid out.
		assertFalse(PartyArea.isLaidOut(level, loose, level.m_8055_(loose)));
		put(loose.m_7495_(), TABLE);
		assertTrue(PartyArea.isLaidOut(level, loose, level.m_8055_(loose)));
		// a feast counts its servings down, a cake its bites up
		var feastFood = new FeastFood();
		// A feast block built directly for the test, placed beside the cake.
		var feast = new vectorwing.farmersdelight.common.block.FeastBlock(BlockBehaviour.Properties.of(), STEW);
		var pos = loose.m_7918_(1, 0, 0);
		level.m_46597_(pos, feast.m_49966_());
		// A feast starts at 4 servings and counts down: consuming returns 3, and the placed block
		// now shows 3.
		assertEquals(4, feastFood.serves(feast.m_49966_()));
		assertEquals(3, feastFood.consume(level, pos, feast.m_49966_()));
		assertEquals(3, level.m_8055_(pos).m_61143_(feast.getServingsProperty()));
		assertTrue(feastFood.serving(feast.m_49966_()).m_150930_(STEW));
		// The cake is removed so nothing of this test is left at the spot.
		put(loose, Blocks.AIR);
	}

	// ---- rules: gift tiers

	@Test
	void appealConditionBandsAndGiftChances() {
		// Spawned away from the other Nitori so that each test's guest stands on its own.
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 380.5, 64, 420.5);
		var module = nitori.getModule(PartyModule.class).orElseThrow();
		// Eating at an appeal of 50 puts her exactly on the 50 boundary, which the conditions
		// below test from both sides.
		module.eat(5, 50, new PartyAttachment());
		// A loot context with her as the entity and her position as the origin, built just as a
		// gift roll would build it.
		var params = new net.minecraft.world.level.storage.loot.LootParams.Builder(level)
				.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81455_, nitori)
				.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81460_, nitori.m_20182_())
				.m_287235_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.f_81418_);
		var ctx = new net.minecraft.world.level.storage.loot.LootContext(params, level.m_213780_());
		// min inclusive, max exclusive, max 0 open-ended, invert flips
		assertTrue(new AppealConsumedCondition(50, 100).test(ctx));
		assertFalse(new AppealConsumedCondition(0, 50).test(ctx));
		assertTrue(new AppealConsumedCondition(50).test(ctx));
		assertTrue(new AppealConsumedCondition(0, 50, true).test(ctx));
		// a guest with no party module counts as having eaten nothing
		var pig = new net.minecraft.world.level.storage.loot.LootParams.Builder(level)
				.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81455_, player)
				.m_287286_(net.minecraft.world.level.storage.loot.parameters.LootContextParams.f_81460_, nitori.m_20182_())
				.m_287235_(net.minecraft.world.level.storage.loot.parameters.LootContextParamSets.f_81418_);
		// With the player as the entity there is no party module, so she counts as 0 appeal and
		// falls inside 0 to 1.
		assertTrue(new AppealConsumedCondition(0, 1).test(new net.minecraft.world.level.storage.loot.LootContext(pig, level.m_213780_())));
		// read back without rolling: one tier per pool; chances from item weights only
		var id = new ResourceLocation("partytest", "tiers");
		// The second pool has no condition and a weight of 0, so it reads back with no band and no
		// chance.
		table(id, "{\"pools\": [" + pool(0, 50, item(GLItems.FAIRY_CAKE.get(), 1) + ", " + item(GLItems.MAGIC_BOOK.get(), 3)) + ", "
				+ "{\"rolls\": 1, \"entries\": [" + item(GLItems.KAPPA_BENTO.get(), 0) + "]}]}");
		var tiers = PartyGiftReader.of(level.m_7654_().m_278653_().m_278676_(id));
		assertEquals(2, tiers.size());
		// Weights 1 and 3 give the fairy cake 0.25, and the magic book's 0.75 is shown as "75".
		assertEquals(0.25f, tiers.get(0).gifts().get(0).chance());
		assertEquals(GLLang.JeiExtra.GIFT_BAND.get(50).getString(), tiers.get(0).bandText().getString());
		assertEquals(GLLang.JeiExtra.GIFT_CHANCE.get("75").getString(), tiers.get(0).gifts().get(1).chanceText().getString());
		// a pool whose weights sum to nothing tells no chance, and has no appeal band
		assertNull(tiers.get(1).gifts().get(0).chance());
		assertEquals(0, tiers.get(1).max());
		// a table naming an unknown item is left out, as the game leaves it out
		var broken = new ResourceLocation("partytest", "broken");
		// An entry for an unregistered item makes the whole table invalid, so the reader finds no
		// tiers in it.
		table(broken, "{\"pools\": [{\"rolls\": 1, \"entries\": [{\"type\": \"minecraft:item\", \"name\": \"partytest:nothing\"}]}]}");
		assertTrue(PartyGiftReader.of(level.m_7654_().m_278653_().m_278676_(broken)).isEmpty());
		// She leaves so that her module does not carry this party's state into later ticks.
		module.leave();
	}

}
