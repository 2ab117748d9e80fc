/*
 * Spawns the mod's registered characters on a freshly loaded host with a 25 by 25 stone floor,
 * then checks their server behaviour by ticking the host and reading memories, activities, flags
 * and per-player reputation. Data maps are pushed through config under an id meant to override the
 * shipped entries. After each test, clear resets those maps and removes every entity the test
 * spawned and every SimplifiedProjectile. host, level and player are static and shared, while
 * spawned belongs to the instance, which JUnit creates anew for each test.
 */
package dev.valvalia.gensokyolegacy.content.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterConfig;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.FeedModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.TalkModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.impl.YoukaiFlags;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLBrains;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Unit;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Character behaviour, part A (talk, feeding, fights, reputation through hurt, idle
 * tasks, visits), played with the registered characters on the stand-in host.
 */
class YoukaiBehaviorTest {

	@TempDir
	static Path run;

	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	/**
	 * A food item with its own FoodProperties, thrown at characters in the feeding tests; it is
	 * built here and not registered here.
	 */
	static final Item SNACK = new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38760_(4).m_38767_()));

	/**
	 * A monster type built directly, sized 0.6 by 1.8, for characters to target.
	 */
	static final EntityType<Brute> BRUTE = new EntityType<>(Brute::new, MobCategory.MONSTER, EntityDimensions.scalable(0.6F, 1.8F), false);

	static {
		// Default attributes are put for BRUTE in the static block, so they exist before any test
		// spawns one.
		DefaultAttributes.put(BRUTE, LivingEntity.m_21183_().m_22265_());
	}

	/** A plain monster for characters to fight. */
	static class Brute extends Monster {
		Brute(EntityType<? extends Brute> type, Level level) {
			super(type, level);
		}
	}

	/**
	 * Entities spawned through spawn or throwSnack; clear removes them after each test.
	 */
	final List<Entity> spawned = new ArrayList<>();

	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		// The received messages are emptied so message assertions see only this test's messages.
		player.received.clear();
		player.m_6034_(0.5, 64, 0.5);
		// A stone layer at y 63 from -12 to 12 on x and z gives ground to characters spawned at
		// height 64.
		for (int x = -12; x <= 12; x++)
			for (int z = -12; z <= 12; z++)
				level.m_46597_(new BlockPos(x, 63, z), Blocks.STONE.defaultBlockState());
	}

	/**
	 * Test data maps, under an id that sorts after the shipped files, so its entries win; they are
	 * emptied after each test.
	 */
	static final ResourceLocation CONFIG = new ResourceLocation("zz_youkai_test", "data");
	/**
	 * Names of the config types set in the current test, so clear resets exactly those types.
	 */
	static final Set<String> configs = new HashSet<>();

	/**
	 * Adds the parsed json for type under CONFIG and remembers the type for clear.
	 */
	static void config(String type, String json) {
		configs.add(type);
		GensokyoLegacy.HANDLER.addConfig(type, CONFIG, JsonParser.parseString(json));
	}

	@AfterEach
	void clear() {
		// Each changed type gets an empty values map under the same id, which drops the test's
		// entries and leaves the shipped data alone.
		configs.forEach(type -> GensokyoLegacy.HANDLER.addConfig(type, CONFIG, JsonParser.parseString("{\"values\": {}}")));
		configs.clear();
		player.m_6034_(0.5, 64, 0.5);
		spawned.forEach(Entity::m_146870_);
		// Projectiles fired during a test are not in spawned, so every SimplifiedProjectile in the
		// level is removed as well, and the host then ticks once.
		level.getAllEntities().stream().filter(e -> e instanceof SimplifiedProjectile).forEach(Entity::m_146870_);
		host.tick(1);
	}

	<T extends Entity> T spawn(EntityType<T> type, double x, double z) {
		// Creates the entity on the shared level at height 64, adds it, and records it for removal
		// after the test.
		T e = type.m_20615_(level);
		e.m_6034_(x, 64, z);
		level.m_7967_(e);
		spawned.add(e);
		return e;
	}

	/**
	 * Reads the reputation stored between the shared player and e.
	 */
	static int reputation(YoukaiEntity e) {
		return CharDataHolder.get(player, e).data().reputation;
	}

	// ---- talk

	@Test
	void talkOpensDialogFacesPlayerAndEndsWhenPlayerLeaves() {
		// Only the greeting key is set and the other dialog lines are left empty, so talk opens
		// with a known greeting.
		config("dialogs", """
				{"values": {"gensokyolegacy:kawashiro_nitori": {"greeting": "test.greeting", "visitGreeting": "",
				            "partyGreeting": "", "trade": ""}}}""");
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 3.5, 0.5);
		host.tick(2);
		var res = nitori.interact(player, InteractionHand.MAIN_HAND);
		assertTrue(res.m_19077_());
		assertSame(nitori, ServerCharacterDialogManager.talkingTo(player));
		assertSame(player, BrainUtils.getMemory(nitori, GLBrains.MEM_TALK.get()));
		host.tick(3);
		assertSame(GLBrains.TALK.get(), nitori.getActivity());
		// she looks at the player, who stands west of her
		assertTrue(nitori.m_20154_().f_82479_ < -0.9, "look " + nitori.m_20154_());
		// Moving the player to 0.5, -11.5, about 12.4 blocks from Nitori, ends the talk within two
		// ticks and returns her to IDLE.
		player.m_6034_(0.5, 64, -11.5);
		host.tick(2);
		assertNull(BrainUtils.getMemory(nitori, GLBrains.MEM_TALK.get()));
		assertNull(ServerCharacterDialogManager.talkingTo(player));
		assertSame(Activity.IDLE, nitori.getActivity());
	}

	@Test
	void noTalkWithWhomSheFights() {
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 3.5, 0.5);
		// Once the player is set as her target, interact returns PASS and no dialog opens.
		nitori.m_6710_(player);
		assertEquals(InteractionResult.PASS, nitori.interact(player, InteractionHand.MAIN_HAND));
		assertNull(ServerCharacterDialogManager.talkingTo(player));
	}

	@Test
	void onlyOneTradeWaits() {
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 3.5, 0.5);
		var talk = nitori.getModule(TalkModule.class).orElseThrow();
		// delayTrade holds one pending trade per player: a second call during the 5-tick wait is
		// refused, and after 6 ticks a new one is accepted.
		assertTrue(talk.delayTrade(player, 5));
		assertFalse(talk.delayTrade(player, 5));
		host.tick(6);
		assertTrue(talk.delayTrade(player, 5));
	}

	// ---- gifts

	static void giftData() {
		// Gold is a TRINKET and a slime ball a FOOD, each worth 10 favor with a 100-tick cooldown;
		// Reimu weighs TRINKET at 2.0 and FOOD at 0.5.
		config("gift_items", """
				{"values": {"minecraft:gold_ingot": {"favor": 10, "cooldown": 100, "type": "TRINKET"},
				            "minecraft:slime_ball": {"favor": 10, "cooldown": 100, "type": "FOOD"}}}""");
		config("gift_preferences", """
				{"values": {"gensokyolegacy:hakurei_reimu": {"override": {}, "preference": {"TRINKET": 2.0, "FOOD": 0.5}}}}""");
	}

	@Test
	void likedGiftIsTakenCountsTowardReturnAndStartsCooldown() {
		giftData();
		var reimu = spawn(GLEntities.REIMU.get(), 3.5, -1.5);
		var holder = CharDataHolder.get(player, reimu);
		int rep = holder.data().reputation, owed = holder.data().giftReturn;
		var gold = new ItemStack(Items.f_42417_, 2);
		player.m_21008_(InteractionHand.MAIN_HAND, gold);
		assertTrue(reimu.interact(player, InteractionHand.MAIN_HAND).m_19077_());
		assertEquals(1, gold.m_41613_());
		// Favor 10 times Reimu's trinket weight of 2.0 gives 20, capped at reputationCap; one of
		// the two gold ingots is taken.
		assertEquals(Math.min(holder.data().reputationCap, rep + 20), holder.data().reputation);
		// Each accepted gift raises giftReturn by one.
		assertEquals(owed + 1, holder.data().giftReturn);
		assertTrue(reimu.getFlag(YoukaiFlags.GIFTED));
		// she takes no second gift while the cooldown runs
		reimu.interact(player, InteractionHand.MAIN_HAND);
		assertEquals(1, gold.m_41613_());
		// After the 100-tick cooldown from the gift data, GIFTED is cleared.
		host.tick(100);
		assertFalse(reimu.getFlag(YoukaiFlags.GIFTED));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	@Test
	void dislikedGiftStaysWithThePlayer() {
		giftData();
		var reimu = spawn(GLEntities.REIMU.get(), 3.5, 1.5);
		int rep = reputation(reimu);
		var slime = new ItemStack(Items.f_42518_, 1);
		player.m_21008_(InteractionHand.MAIN_HAND, slime);
		reimu.interact(player, InteractionHand.MAIN_HAND);
		// With FOOD weighed at 0.5 the slime ball is refused: the stack keeps its one item,
		// reputation does not change and GIFTED stays unset.
		assertEquals(1, slime.m_41613_());
		assertEquals(rep, reputation(reimu));
		assertFalse(reimu.getFlag(YoukaiFlags.GIFTED));
		player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
	}

	// ---- feeding

	ItemEntity throwSnack(Entity at) {
		// The dropped snack is moved onto the target's position; assertNotNull fails the test if
		// the drop returns no entity.
		var item = player.m_36176_(new ItemStack(SNACK), true);
		assertNotNull(item);
		item.m_6034_(at.m_20185_(), at.m_20186_(), at.m_20189_());
		item.m_32061_();
		spawned.add(item);
		return item;
	}

	@Test
	void thrownFoodIsEatenAndRaisesReputation() {
		var sakuya = spawn(GLEntities.IZAYOI_SAKUYA.get(), 3.5, 3.5);
		int before = reputation(sakuya);
		var item = throwSnack(sakuya);
		host.tick(1);
		// One tick after the snack lands on her, its stack is empty, she is eating SNACK with FED
		// set, and she has gained 5 reputation.
		assertTrue(item.m_32055_().m_41619_());
		assertSame(SNACK, sakuya.getEatItem().m_41720_());
		assertTrue(sakuya.getEatTicks() > 0);
		assertTrue(sakuya.getFlag(YoukaiFlags.FED));
		assertEquals(5, reputation(sakuya) - before);
		// 45 more ticks finish the meal, so her eat ticks are back at 0.
		host.tick(45);
		assertEquals(0, sakuya.getEatTicks());
	}

	@Test
	void noFoodDuringCooldownAndRepeatsAreWorthLess() {
		var marisa = spawn(GLEntities.MARISA.get(), -3.5, 3.5);
		var feed = marisa.getModule(FeedModule.class).orElseThrow();
		throwSnack(marisa);
		host.tick(1);
		int first = reputation(marisa);
		var second = throwSnack(marisa);
		host.tick(1);
		// A snack thrown during the cooldown stays whole and reputation does not change; after
		// getCoolDown ticks the leftover is removed and a fresh snack gains more than 0 but less
		// than the first 5.
		assertFalse(second.m_32055_().m_41619_());
		assertEquals(first, reputation(marisa));
		host.tick(feed.getCoolDown());
		second.m_146870_();
		throwSnack(marisa);
		host.tick(1);
		int gain = reputation(marisa) - first;
		assertTrue(gain > 0 && gain < 5, "second gain " + gain);
	}

	// ---- fights and reputation

	@Test
	void characterShootsMonsterUntilItDies() {
		var reimu = spawn(GLEntities.REIMU.get(), -3.5, -3.5);
		// The brute stands 5 blocks from Reimu along z, inside the range at which she picks a
		// target within two ticks.
		var brute = spawn(BRUTE, -3.5, -8.5);
		float health = brute.m_21223_();
		host.tick(2);
		assertSame(brute, reimu.m_5448_());
		assertTrue(reimu.m_5912_());
		// Forty ticks give her time to fire ItemBulletEntity shots she owns and to lower the
		// brute's health.
		host.tick(40);
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemBulletEntity b && b.getOwner() == reimu));
		assertTrue(brute.m_21223_() < health);
	}

	@Test
	void bossCastsSpellCardInsideItsCircle() {
		var nitori = spawn(GLEntities.KAWASHIRO_NITORI.get(), 5.5, -5.5);
		spawn(BRUTE, 5.5, -10.5);
		// Three ticks after a brute appears, Nitori has a spell card, its circle and a visible
		// boss bar; 25 more ticks bring a laser she owns.
		host.tick(3);
		assertNotNull(nitori.spellCard);
		assertNotNull(nitori.getSpellCircle());
		assertTrue(nitori.isBossBarVisible());
		host.tick(25);
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemLaserEntity l && l.getOwner() == nitori));
	}

	@Test
	void hurtByPlayerLowersReputationAndDislikedCharacterLeaves() {
		var alice = spawn(GLEntities.ALICE.get(), 3.5, -3.5);
		int before = reputation(alice);
		// A hit of 3 from the player costs exactly 3 reputation, enough for Alice to leave at
		// once, and a message goes to the player.
		alice.m_6469_(player.m_269291_().m_269333_(player), 3);
		assertEquals(before - 3, reputation(alice));
		assertTrue(alice.m_213877_());
		assertFalse(player.received.isEmpty());
	}

	@Test
	void healsOnceNoTargetIsLeft() {
		var morichika = spawn(GLEntities.MORICHIKA.get(), -5.5, -5.5);
		// Ten magic damage from her own sources leaves her below maximum health; with no target,
		// one tick restores it in full.
		morichika.m_6469_(morichika.m_269291_().magic(), 10);
		assertTrue(morichika.m_21223_() < morichika.m_21233_());
		host.tick(1);
		assertEquals(morichika.m_21233_(), morichika.m_21223_());
	}

	// ---- idle tasks

	@Test
	void napLastsWhileItsMemoryHolds() {
		var suika = spawn(GLEntities.IBUKI_SUIKA.get(), 7.5, 7.5);
		host.tick(3);
		// The nap memory lasts 40 ticks; while it holds, the activity is NAP with NAPPING set, and
		// 45 ticks later, past its end, she is back to IDLE with the flag cleared.
		BrainUtils.setForgettableMemory(suika, GLBrains.MEM_NAP.get(), Unit.INSTANCE, 40);
		host.tick(2);
		assertSame(GLBrains.NAP.get(), suika.getActivity());
		assertTrue(suika.getFlag(YoukaiFlags.NAPPING));
		host.tick(45);
		assertSame(Activity.IDLE, suika.getActivity());
		assertFalse(suika.getFlag(YoukaiFlags.NAPPING));
	}

	@Test
	void characterInDeepWaterSwimsUp() {
		var pos = new BlockPos(9, 62, -10);
		// Water at y 62 and 63 over stone at 61 gives a two-block pool; Reimu starts at 62 inside
		// it and must be above 62.5 after 30 ticks.
		level.m_46597_(pos, Blocks.WATER.defaultBlockState());
		level.m_46597_(pos.m_7494_(), Blocks.WATER.defaultBlockState());
		level.m_46597_(pos.m_7495_(), Blocks.STONE.defaultBlockState());
		var reimu = spawn(GLEntities.REIMU.get(), 9.5, -9.5);
		reimu.m_6034_(9.5, 62, -9.5);
		host.tick(30);
		assertTrue(reimu.m_20186_() > 62.5, "at " + reimu.m_20186_());
	}

	@Test
	void unwatchedCharacterVanishesButOneNearAPlayerStays() {
		// far sits at 60.5, 60.5, well away from the player at the origin, while near stands about
		// 9 blocks off.
		var far = spawn(GLEntities.REIMU.get(), 60.5, 60.5);
		far.m_20242_(true);
		var near = spawn(GLEntities.MARISA.get(), 6.5, -6.5);
		var config = CharacterConfig.of(far.m_6095_());
		// The wait is 105 ticks plus Reimu's noPlayerVanishTime, or 100 when she has no config, so
		// the timer has run out for far.
		host.tick(105 + (config == null ? 100 : config.noPlayerVanishTime()));
		assertTrue(far.m_213877_());
		assertFalse(near.m_213877_());
	}

	// ---- home and visits

	@Test
	void characterWithAHomeWalksWithinItAndDoesNotVanish() {
		var id = GensokyoLegacy.loc("test_home");
		var structures = BuiltInRegistries.registry(Registries.f_256944_);
		// Registers a structure under test_home that generates nothing, but only when the registry
		// does not already hold that id from an earlier test.
		if (structures.m_7745_(id) == null) structures.register(id, new Structure(new Structure.StructureSettings(null, null, null)) {
			@Override
			public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
				return Optional.empty();
			}

			@Override
			public StructureType<?> m_213658_() {
				return null;
			}
		});
		// The structure data gives test_home a radius of 4 and an empty interior.
		config("structures", """
				{"values": {"gensokyolegacy:test_home": {"radius": 4, "interior": {"rooms": [], "nodes": []}}}}""");
		var start = new BlockPos(-6, 64, 0);
		var sakuya = spawn(GLEntities.IZAYOI_SAKUYA.get(), -6.5, 0.5);
		sakuya.getModule(HomeModule.class).orElseThrow().setHome(new StructureKey(id, Level.OVERWORLD.m_135782_(), start));
		// With a home set, vanishOutOfSight returns false.
		assertFalse(sakuya.vanishOutOfSight());
		host.tick(3);
		var walk = BrainUtils.getMemory(sakuya, MemoryModuleType.f_26370_);
		assertNotNull(walk);
		var to = walk.getTarget().currentBlockPosition();
		// The walk target stays within 4 blocks on x and on z of the home start at -6, 64, 0.
		assertTrue(Math.abs(to.m_123341_() - start.m_123341_()) <= 4 && Math.abs(to.m_123343_() - start.m_123343_()) <= 4, "walks to " + to);
	}

	@Test
	void visitEndsWithLeavingUnlessAtAParty() {
		var key = new StructureKey(new ResourceLocation("gensokyolegacy", "test"), Level.OVERWORLD.m_135782_(), BlockPos.f_121853_);
		var byakuren = spawn(GLEntities.HIJIRI_BYAKUREN.get(), -7.5, 7.5);
		var sakuya = spawn(GLEntities.IZAYOI_SAKUYA.get(), -7.5, -7.5);
		// Both characters get a 10-tick visit to the same key, and Sakuya also has PARTYING set.
		// At 5 ticks Byakuren is still there and by 11 she has left, while Sakuya stays and is
		// still visiting.
		byakuren.getModule(VisitModule.class).orElseThrow().visit(key, 10);
		sakuya.getModule(VisitModule.class).orElseThrow().visit(key, 10);
		sakuya.setFlag(YoukaiFlags.PARTYING, true);
		assertTrue(byakuren.isVisiting());
		host.tick(5);
		assertFalse(byakuren.m_213877_());
		host.tick(6);
		assertTrue(byakuren.m_213877_());
		assertFalse(sakuya.m_213877_());
		assertTrue(sakuya.isVisiting());
	}

}
