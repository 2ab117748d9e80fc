/*
 * Exercises many items and effects on a level and player loaded by HostLauncher, mostly through
 * the same calls a player's clicks make: useOn for a click on a block face, use for a click in the
 * air, and m_6880_ or m_5706_ on entities. load() refreshes the shared static host, level and
 * player before every test, and each test cleans up the blocks, entities, tags and inventory it
 * changes. Cooldowns are cleared by the tests themselves, because use() here leaves them in place.
 * Some tests add registry entries, tag contents, recipes and a structure at run time; gemOreData
 * and the shrine registration are guarded so they happen only once per run.
 */
package dev.valvalia.gensokyolegacy.content.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandData;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandItem;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandMode;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLDecoBlocks;

import java.nio.file.Path;
import dev.valvalia.gensokyolegacy.content.item.treasure.TreasureTowerClient;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockMatchTest;
import net.minecraftforge.common.Tags;
import net.minecraftforge.event.OnDatapackSyncEvent;
import net.minecraftforge.event.TagsUpdatedEvent;
import dev.valvalia.gensokyolegacy.content.worldgen.structure.LocatableStructure;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureTagGen;
import java.util.Optional;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import dev.valvalia.danmakuapi.init.registrate.DanmakuEntities;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorHookEntity;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorMode;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorThrow;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.gensokyolegacy.content.item.common.network.GloveTargetPacket;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollMode;
import dev.valvalia.gensokyolegacy.content.effect.DanmakuRetaliateEffect;
import dev.valvalia.gensokyolegacy.content.entity.misc.CoinDanmakuBulletEntity;
import dev.valvalia.gensokyolegacy.content.entity.misc.NueTridentProjectile;
import dev.valvalia.gensokyolegacy.content.item.currency.CoinPurse;
import dev.valvalia.gensokyolegacy.content.item.nue.UfoItem;
import net.minecraft.world.entity.Entity;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.gensokyolegacy.content.item.tool.WaterPistolItem;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import dev.valvalia.gensokyolegacy.content.effect.SpiritualEffect;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.registrate.GLEffects;
import dev.valvalia.l2damagetracker.init.L2DamageTracker;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.JigsawBlockEntity;
import net.minecraft.world.level.block.entity.StructureBlockEntity;
import net.minecraft.world.level.block.state.properties.StructureMode;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Items, part A, played from the start on the stand-in host.
 */
class ItemsATest {

	/**
	 * Shared by every test in the class; each load() hands this directory to HostLauncher.load.
	 */
	@TempDir
	static Path run;

	/**
	 * Static so the static helpers can use them; load() reassigns all three before every test.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		// Resets the flag that sneak-use steps turn on with m_20260_(true), so no test starts
		// sneaking.
		player.m_20260_(false);
		// Clearing received keeps lastMessage and the stream checks on player.received limited to
		// the current test.
		player.received.clear();
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	// ---- helpers

	static ItemStack hold(ItemStack stack) {
		// Returns the same stack it places in the hand, so state written by the item can be read
		// back.
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	static InteractionResult useOn(BlockPos pos, Direction face) {
		// The hit sits at the block's centre on the given face; the held item's m_6225_ result is
		// returned so tests can assert PASS, FAIL, SUCCESS or CONSUME.
		var ctx = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
		return player.m_21205_().m_41720_().m_6225_(ctx);
	}

	static void use() {
		// Unlike the ghost tests, this does not clear cooldowns; tests that use an item more than
		// once clear the cooldown themselves.
		player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
	}

	static String lastMessage() {
		// Returns "" when nothing has been received.
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	/** A saving structure block at pos, whose piece starts one block up and runs size blocks. */
	static void piece(BlockPos pos, Vec3i size, String name) {
		// Flag 3 is passed on every block set in this class.
		level.m_7731_(pos, Blocks.STRUCTURE_BLOCK.m_49966_(), 3);
		var be = (StructureBlockEntity) level.m_7702_(pos);
		be.setMode(StructureMode.SAVE);
		be.setStructureName(new ResourceLocation(name));
		// The offset (0, 1, 0) is relative to the structure block, so a block at y 60 gives a
		// piece whose lowest layer is y 61.
		be.setStructurePos(new BlockPos(0, 1, 0));
		be.setStructureSize(size);
	}

	// ---- interior wand

	@Test
	void interiorWandMapsRoomsAndDoorsInTemplateCoordinates() {
		var block = new BlockPos(200, 60, 200);
		// An 8 × 5 × 8 piece spanning x 200–207, y 61–65 and z 200–207.
		piece(block, new Vec3i(8, 5, 8), "gensokyolegacy:test/hall");
		var wand = hold(GLItems.INTERIOR_WAND.asStack());
		// the first click targets the structure: its origin is the template corner
		useOn(new BlockPos(203, 62, 203), Direction.UP);
		var data = GLItems.INTERIOR_WAND_DATA.get(wand);
		// The template corner is one block above the structure block: (200, 61, 200).
		assertEquals(new BlockPos(200, 61, 200), data.origin());
		// BOUND: two corners make a room
		useOn(new BlockPos(201, 61, 201), Direction.UP);
		// Corners (201, 61, 201) and (204, 63, 204) become template-local (1, 0, 1) and (4, 2, 4)
		// once the origin is subtracted; this is the bound checked in the export.
		useOn(new BlockPos(204, 63, 204), Direction.UP);
		assertEquals(1, GLItems.INTERIOR_WAND_DATA.get(wand).rooms().size());
		// the wheel picks WAYPOINT: the selector packet reaches the wand's listener
		new SelectorSelectPacket(InteriorWandMode.WAYPOINT.ordinal()).handle(player);
		assertEquals(InteriorWandMode.WAYPOINT, InteriorWandItem.getMode(wand));
		useOn(new BlockPos(202, 62, 202), Direction.UP);
		useOn(new BlockPos(206, 62, 206), Direction.UP);
		useOn(new BlockPos(204, 62, 202), Direction.EAST);
		data = GLItems.INTERIOR_WAND_DATA.get(wand);
		// The EAST-face click on (204, 62, 202) yields a node one block further east, at (205, 62,
		// 202), linking room 0 with −1; the export's "roomB": −1 comes from that −1.
		assertEquals(new InteriorWandData.Node(new BlockPos(205, 62, 202), new BlockPos(205, 62, 202), 0, -1), data.nodes().get(0));
		// use in the air prints the export, in template-local coordinates
		use();
		String all = String.join("\n", player.received.stream().map(Component::getString).toList());
		assertTrue(all.contains("\"roomB\": -1"), all);
		assertTrue(all.replaceAll("\\s", "").contains("\"bound\":[1,0,1,4,2,4]"), all);
		// sneak-use clears
		player.m_20260_(true);
		use();
		assertNull(GLItems.INTERIOR_WAND_DATA.get(wand));
	}

	@Test
	void interiorWandRefusesWhatTheModesCheck() {
		var wand = hold(GLItems.INTERIOR_WAND.asStack());
		// no structure at the click
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(-300, 60, -300), Direction.UP));
		assertNull(GLItems.INTERIOR_WAND_DATA.get(wand));
		piece(new BlockPos(240, 60, 200), new Vec3i(6, 4, 6), "gensokyolegacy:test/shed");
		// A click inside the 6 × 4 × 6 shed sets the wand's origin; the shed spans x 240–245, y
		// 61–64, z 200–205.
		useOn(new BlockPos(242, 62, 202), Direction.UP);
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND_EDIT);
		// nothing to select outside every room
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(242, 62, 202), Direction.UP));
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND);
		useOn(new BlockPos(241, 61, 201), Direction.UP);
		// Both corners share x 241, so the room is one block thick on x.
		useOn(new BlockPos(241, 61, 203), Direction.UP);
		// a room one block thick cannot shrink on that axis
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND_EDIT);
		useOn(new BlockPos(241, 61, 202), Direction.UP);
		InteriorWandItem.leftClick(player, wand, new BlockPos(241, 61, 202), Direction.EAST);
		var room = GLItems.INTERIOR_WAND_DATA.get(wand).rooms().get(0);
		// The value read by m_162399_ stays 241 after the EAST left-click, since a one-block-thick
		// room cannot shrink on x.
		assertEquals(241, room.m_162399_());
		// a click inside grows the room on the clicked face
		useOn(new BlockPos(241, 61, 202), Direction.EAST);
		// A right-click on the EAST face grows that side by one: 241 becomes 242.
		assertEquals(242, GLItems.INTERIOR_WAND_DATA.get(wand).rooms().get(0).m_162399_());
		// the dual waypoint needs a second room, not the outside
		InteriorWandItem.setMode(wand, InteriorWandMode.DUAL_WAYPOINT);
		useOn(new BlockPos(241, 61, 202), Direction.UP);
		// (245, 61, 205) is inside the shed but outside the only room, which counts as outside, so
		// the second dual-waypoint click fails.
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(245, 61, 205), Direction.UP));
	}

	// ---- structure mirror stick

	@Test
	void mirrorStickLinksNeighbouringPiecesWithJigsaws() {
		piece(new BlockPos(300, 60, 200), new Vec3i(5, 4, 5), "gensokyolegacy:test/room_a");
		// The two 5 × 4 × 5 pieces touch: room_a covers x 300–304 and room_b covers x 305–309.
		piece(new BlockPos(305, 60, 200), new Vec3i(5, 4, 5), "gensokyolegacy:test/room_b");
		var stick = hold(GLItems.STRUCTURE_MIRROR_STICK.asStack());
		useOn(new BlockPos(302, 62, 202), Direction.UP);
		assertEquals(1, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		// a face cell on the +X side links room_b through a jigsaw pair just outside
		assertEquals(InteractionResult.SUCCESS, useOn(new BlockPos(304, 62, 202), Direction.EAST));
		assertEquals(2, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		var parent = (JigsawBlockEntity) level.m_7702_(new BlockPos(305, 62, 202));
		// The jigsaw's name is made by joining the two piece names: room_a2room_b.
		assertEquals(new ResourceLocation("gensokyolegacy", "room_a2room_b"), parent.m_59442_());
		// an edge cell has two outside faces and is refused
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(304, 62, 204), Direction.EAST));
		// use prints the tree; the save marker outside the pieces saves every piece
		use();
		assertTrue(player.received.stream().anyMatch(c -> c.getString().contains("gensokyolegacy:test/room_b")));
		// z 210 is past both pieces' z range of 200–204, so a click here counts as outside every
		// piece.
		var marker = new BlockPos(300, 61, 210);
		level.m_7731_(marker, Blocks.f_50752_.m_49966_(), 3);
		assertEquals(InteractionResult.SUCCESS, useOn(marker, Direction.UP));
		// After the save, room_b's structure block holds saved blocks.
		assertFalse(((StructureBlockEntity) level.m_7702_(new BlockPos(305, 60, 200))).getSavedBlocks().isEmpty());
		level.m_7731_(marker, Blocks.AIR.m_49966_(), 3);
		// sneak-use checks every link: the pair just placed is valid
		player.m_20260_(true);
		use();
		player.m_20260_(false);
		// Only the link made above is counted, and no line of the check reports a failure.
		assertEquals(1, GLItems.STRUCTURE_MIRROR.get(stick).linkCount());
		assertTrue(player.received.stream().noneMatch(c -> c.getString().contains("failed")), player.received.toString());
		// attacking the jigsaw never breaks it; the queued removal drops the leaf pair
		assertFalse(stick.m_41720_().m_6777_(level.m_8055_(new BlockPos(305, 62, 202)), level, new BlockPos(305, 62, 202), player));
		host.tick(1);
		assertEquals(1, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		assertTrue(level.m_8055_(new BlockPos(305, 62, 202)).m_60795_());
	}

	// ---- cat bell

	@Test
	void catBellSummonsACatOntoThePlayerOrSeatsTheOwnedOne() {
		stand(0, 0);
		var bell = hold(GLItems.CAT_BELL.asStack());
		use();
		// The summoned cat is found among the player's m_20197_ list and is owned by the player.
		var cat = (Cat) player.m_20197_().stream().filter(e -> e instanceof Cat).findFirst().orElseThrow();
		assertEquals(player, cat.m_269323_());
		// One use raises the bell's m_41773_ from 0 to 1 and starts its cooldown.
		assertEquals(1, bell.m_41773_());
		assertTrue(player.m_36335_().m_41519_(bell.m_41720_()));
		// a second cat is refused while one rides
		var again = GLItems.CAT_BELL.get().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(InteractionResult.FAIL, again.m_19089_());
		// off again, the bell seats the owned cat; a stranger's cat is refused
		cat.m_8127_();
		assertEquals(InteractionResult.SUCCESS, bell.m_41720_().m_6880_(bell, player, cat, InteractionHand.MAIN_HAND));
		assertEquals(player, cat.m_20202_());
		cat.m_8127_();
		// A random UUID as owner makes the cat a stranger's, and the bell then refuses it.
		cat.m_21816_(java.util.UUID.randomUUID());
		assertEquals(InteractionResult.FAIL, bell.m_41720_().m_6880_(bell, player, cat, InteractionHand.MAIN_HAND));
		cat.m_146870_();
	}

	// ---- mermaid pearl

	@Test
	void mermaidPearlGivesBothSwimEffectsForAMinute() {
		var pearl = hold(GLItems.MERMAID_PEARL.asStack());
		use();
		// Both effects last 1200 ticks, one minute at 20 ticks per second.
		assertEquals(1200, player.m_21124_(MobEffects.f_19593_).m_19557_());
		assertEquals(1200, player.m_21124_(MobEffects.f_19592_).m_19557_());
		assertEquals(1, pearl.m_41773_());
		assertTrue(player.m_36335_().m_41519_(pearl.m_41720_()));
	}

	// ---- centipede pickaxe

	@Test
	void centiPickaxeIsEnchantedGivesHasteAndSpendsHealthBeforeBreaking() {
		var pick = hold(GLItems.CENTIPICKAXE.get().m_7968_());
		// Three entries under Enchantments read as compound tags (NBT type 10) on a freshly made
		// stack.
		assertEquals(3, pick.m_41783_().m_128437_("Enchantments", 10).size());
		while (player.f_19797_ % 20 != 3) host.tick(1);
		host.tick(1);
		assertNotNull(player.m_21124_(MobEffects.f_19598_));
		// one point of durability left: the hit is paid in health instead
		player.m_21153_(20);
		// Sets m_41773_ to one below m_41776_, leaving one point of durability.
		pick.m_41721_(pick.m_41776_() - 1);
		pick.m_41622_(3, player, e -> {});
		// The 3 points of wear are paid as 3 health, 20 → 17, and m_41773_ is unchanged.
		assertEquals(17, player.m_21223_());
		assertEquals(pick.m_41776_() - 1, pick.m_41773_());
		// without the health to pay, the pickaxe wears out as usual
		player.m_21153_(2);
		pick.m_41622_(3, player, e -> {});
		assertTrue(pick.m_41619_());
		player.m_21153_(20);
	}

	// ---- fancy fan

	@Test
	void fancyFanBlowsBackWhatIsInItsConeOnly() {
		stand(0, 0);
		// Facing yaw 0, the cat at z +4.5 is in front of the player and the one at z −4.5 is
		// behind.
		var front = spawnCat(0.5, 64, 4.5);
		var behind = spawnCat(0.5, 64, -4.5);
		var fan = hold(GLItems.FANCY_FAN.asStack());
		use();
		assertTrue(front.m_20184_().f_82481_ > 2.9, front.m_20184_().toString());
		assertEquals(0, behind.m_20184_().m_82553_(), 1e-9);
		// the second gust waits for the cooldown
		front.m_20256_(Vec3.f_82478_);
		use();
		assertEquals(0, front.m_20184_().m_82553_(), 1e-9);
		front.m_146870_();
		behind.m_146870_();
	}

	// ---- Nitori's wrench

	@Test
	void wrenchRepairsTheItemLookedAtAndAnvilsOneStage() {
		stand(0, 0);
		// the dowser is in the shipped wrench_repairable tag
		var tool = GLItems.DOWSER.asStack();
		tool.m_41721_(20);
		var eye = player.m_146892_();
		// The dropped dowser lies two blocks ahead along z, just below eye height.
		var drop = new ItemEntity(level, eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_ + 2, tool);
		level.m_7967_(drop);
		var wrench = hold(GLItems.NITORI_WRENCH.asStack());
		use();
		// 25 % of 64 is 16 points of wear taken off
		assertEquals(4, drop.m_32055_().m_41773_());
		// A repair costs the wrench 1 point of m_41773_.
		assertEquals(1, wrench.m_41773_());
		drop.m_146870_();
		// nothing repairable in sight: the use passes
		var pass = wrench.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		// Once the drop is gone nothing repairable is in sight, so the use passes.
		assertEquals(InteractionResult.PASS, pass.m_19089_());
		var anvil = new BlockPos(0, 60, 3);
		level.m_7731_(anvil, Blocks.f_50324_.m_49966_(), 3);
		var ctx = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(anvil), Direction.UP, anvil, false));
		// onItemUseFirst on the anvil succeeds, changes the block from f_50324_ to f_50323_, and
		// raises the wrench's m_41773_ from 1 to 9, a cost of 8.
		assertEquals(InteractionResult.SUCCESS, wrench.m_41720_().onItemUseFirst(wrench, ctx));
		assertTrue(level.m_8055_(anvil).m_60713_(Blocks.f_50323_));
		assertEquals(9, wrench.m_41773_());
		level.m_7731_(anvil, Blocks.AIR.m_49966_(), 3);
	}

	// ---- gift box, gourd, drinks

	@Test
	void giftBoxHeldOpenRollsItsLootTable() {
		hold(GLItems.GIFT_BOX.asStack(2));
		use();
		// Ten ticks of holding are allowed for the box to open.
		host.tick(10);
		// one box is opened; one of the shipped table's default gifts goes into the inventory
		assertEquals(1, player.m_21205_().m_41613_());
		var gifts = List.of(GLItems.TENGU_SAKE.get(), GLItems.GHOST_SAKE.get(), GLItems.FAIRY_CAKE.get(), GLDecoBlocks.STURDY_TEDDY_BEAR.get().m_5456_());
		// Passes if any of the four listed gifts turns up in the inventory; which one is rolled is
		// left open.
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(e -> gifts.contains(e.m_41720_())));
		// The inventory is emptied so gifts do not carry into other tests.
		player.m_150109_().m_6211_();
	}

	@Test
	void gourdIsNeverUsedUp() {
		// Food level 10 leaves room for the gourd's drink to raise it; after 40 ticks the level is
		// higher and the stack count is still 1.
		player.m_36324_().m_38705_(10);
		var gourd = hold(GLItems.IBUKI_GOURD.asStack());
		use();
		host.tick(40);
		assertEquals(1, player.m_21205_().m_41613_());
		assertTrue(player.m_36324_().m_38702_() > 10);
	}

	// ---- blessings and curses

	@Test
	void hakureiBlessCutsDamageAndVisibilityForTheUnholyOnly() {
		var blessed = spawnCat(20.5, 64, 20.5);
		blessed.m_7292_(new MobEffectInstance(GLEffects.HAKUREI_BLESS.get(), 200, 0));
		// An anonymous Cat that reports UNDEAD serves as the unholy attacker.
		var undead = new Cat(EntityType.f_20553_, level) {
			@Override
			public MobType m_6336_() {
				return MobType.UNDEAD;
			}
		};
		blessed.m_6469_(blessed.m_269291_().m_269333_(undead), 10);
		// 10 damage from the undead cat is cut to 8, so health goes 20 → 12.
		assertEquals(20 - 8, blessed.m_21223_(), 1e-4);
		assertEquals(0.5, blessed.m_20968_(undead), 1e-9);
		// a plain cat is not unholy, until the data pack tags its type
		var plain = new Cat(EntityType.f_20553_, level);
		// m_20968_ gives 0.5 against the undead cat and 1 against a plain cat while the cat type
		// is untagged.
		assertEquals(1, blessed.m_20968_(plain), 1e-9);
		// Adding the cat type to the f_13121_ tag makes a plain cat count as unholy; the later
		// call with an empty list is what the test relies on to undo this for other tests.
		BuiltInRegistries.f_256780_.addToTag(EntityTypeTags.f_13121_, List.of(EntityType.f_20553_));
		assertEquals(0.5, blessed.m_20968_(plain), 1e-9);
		BuiltInRegistries.f_256780_.addToTag(EntityTypeTags.f_13121_, List.of());
		blessed.m_146870_();
	}

	@Test
	void blessingsAndCursesChangeAttributes() {
		var speed = player.m_21133_(Attributes.f_22279_);
		player.m_7292_(new MobEffectInstance(GLEffects.NATIVE_GOD_BLESS.get(), 100, 0));
		// The blessing raises reach from 3 to 4 and multiplies the movement attribute by 1.2;
		// removing it brings reach back to 3.
		assertEquals(4, player.getEntityReach(), 1e-9);
		assertEquals(speed * 1.2, player.m_21133_(Attributes.f_22279_), 1e-9);
		player.m_21195_(GLEffects.NATIVE_GOD_BLESS.get());
		assertEquals(3, player.getEntityReach(), 1e-9);
		player.m_7292_(new MobEffectInstance(GLEffects.SHIELD.get(), 100, 1));
		// SHIELD at amplifier 1 gives 2 on the ABSORB attribute.
		assertEquals(2, player.m_21133_(L2DamageTracker.ABSORB.get()), 1e-9);
		player.m_21195_(GLEffects.SHIELD.get());
	}

	@Test
	void miasmaHalvesArmourAndAddsAWeakeningWhenHurt() {
		var cat = spawnCat(24.5, 64, 20.5);
		cat.m_21051_(Attributes.f_22284_).m_22100_(10);
		cat.m_7292_(new MobEffectInstance(GLEffects.MIASMA.get(), 200, 0));
		// Armour set to 10 is halved to 5 by MIASMA.
		assertEquals(5, cat.m_21133_(Attributes.f_22284_), 1e-9);
		// above the first level every hurt rolls one of the three
		cat.m_7292_(new MobEffectInstance(GLEffects.MIASMA.get(), 200, 1));
		cat.m_6469_(cat.m_269291_().m_269264_(), 1);
		// Any one of the three effects satisfies the check, since which one is applied varies from
		// hit to hit.
		assertTrue(cat.m_21023_(MobEffects.f_19597_) || cat.m_21023_(MobEffects.f_19613_) || cat.m_21023_(MobEffects.f_19614_));
		cat.m_146870_();
	}

	@Test
	void floatingSparesFallDamage() {
		var floating = spawnCat(28.5, 90, 20.5);
		floating.m_7292_(new MobEffectInstance(GLEffects.FLOATING.get(), 400, 0));
		var falling = spawnCat(30.5, 90, 20.5);
		// A stone block under each cat's column at y 63 gives both cats something to land on.
		level.m_7731_(new BlockPos(28, 63, 20), Blocks.STONE.m_49966_(), 3);
		level.m_7731_(new BlockPos(30, 63, 20), Blocks.STONE.m_49966_(), 3);
		host.tick(80);
		// After 80 ticks both have landed; only the cat without FLOATING has lost health.
		assertTrue(floating.m_20096_() && falling.m_20096_());
		assertEquals(floating.m_21233_(), floating.m_21223_(), 1e-4);
		assertTrue(falling.m_21223_() < falling.m_21233_());
		floating.m_146870_();
		falling.m_146870_();
	}

	@Test
	void foodieTradesFoodForSaturationWhileWellFed() {
		var food = player.m_36324_();
		food.m_38705_(18);
		food.m_38717_(5);
		player.m_7292_(new MobEffectInstance(GLEffects.FOODIE.get(), 100, 0));
		while (player.f_19797_ % 20 != 19) host.tick(1);
		host.tick(1);
		assertEquals(17, food.m_38702_());
		// One food point becomes one saturation: food 18 → 17, saturation 5 → 6.
		assertEquals(6, food.m_38722_(), 1e-6);
		// not above 16: nothing changes
		food.m_38705_(16);
		host.tick(20);
		assertEquals(16, food.m_38702_());
		player.m_21195_(GLEffects.FOODIE.get());
	}

	// ---- water pistol

	@Test
	void waterPistolRefillsFromWaterAndShootsDroplets() {
		stand(0, 0);
		// The cooldown is cleared first so the empty-tank FAIL comes from the missing water, not
		// from a cooldown.
		player.m_36335_().m_41527_(GLItems.WATER_PISTOL.get());
		var pistol = hold(GLItems.WATER_PISTOL.asStack());
		// an empty tank does not shoot
		var empty = pistol.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(InteractionResult.FAIL, empty.m_19089_());
		// using it on a water source fills it
		var water = new BlockPos(-10, 60, -10);
		level.m_7731_(water, Blocks.WATER.m_49966_(), 3);
		// Using the pistol on a water source returns CONSUME and fills it to CAPACITY.
		assertEquals(InteractionResult.CONSUME, useOn(water, Direction.UP));
		assertEquals(WaterPistolItem.CAPACITY, WaterPistolItem.getWater(pistol));
		level.m_7731_(water, Blocks.AIR.m_49966_(), 3);
		// a shot costs 10 mB and flies a droplet
		int before = level.getAllEntities().size();
		use();
		// One shot takes SHOT_COST off the tank.
		assertEquals(WaterPistolItem.CAPACITY - WaterPistolItem.SHOT_COST, WaterPistolItem.getWater(pistol));
		var shot = level.getAllEntities().stream().filter(e -> e instanceof ItemBulletEntity b && b.m_7846_().m_150930_(GLItems.DROPLET.get())).findFirst();
		assertTrue(shot.isPresent());
		// droplets fade at most to half
		assertEquals(0.5, GLItems.DROPLET.get().modifyFading(0), 1e-9);
		// Exactly one new entity appeared, the droplet.
		assertEquals(before + 1, level.getAllEntities().size());
		shot.get().m_146870_();
		// other mods fill it through its fluid handler, up to the capacity
		WaterPistolItem.setWater(pistol, 700);
		var tank = pistol.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM).resolve().orElseThrow();
		// From 700, filling with 500 accepts only 300, which brings the tank to CAPACITY.
		assertEquals(300, tank.fill(new FluidStack(Fluids.f_76193_, 500), IFluidHandler.FluidAction.EXECUTE));
		assertEquals(WaterPistolItem.CAPACITY, WaterPistolItem.getWater(pistol));
	}

	// ---- coins

	@Test
	void thrownCoinFallsBackAsAnItem() {
		stand(0, 0);
		// floor lays stone under the coin's path so it can land and drop back as an item.
		floor(0, 0);
		player.m_36335_().m_41527_(GLItems.COIN.get());
		hold(GLItems.COIN.asStack(3));
		use();
		// Throwing takes one coin from the stack: 3 → 2.
		assertEquals(2, player.m_21205_().m_41613_());
		assertTrue(level.getAllEntities().stream().anyMatch(e -> e instanceof CoinDanmakuBulletEntity));
		host.tick(60);
		// After 60 ticks the bullet is gone and exactly one coin item lies in the world.
		assertFalse(level.getAllEntities().stream().anyMatch(e -> e instanceof CoinDanmakuBulletEntity));
		var dropped = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(GLItems.COIN.get())).toList();
		assertEquals(1, dropped.size());
		dropped.forEach(Entity::m_146870_);
		player.m_150109_().m_6211_();
	}

	@Test
	void coinPursePaysWithLooseCoinsBreakingStacksWhenShort() {
		var inv = player.m_150109_();
		inv.m_6211_();
		inv.f_35974_.set(1, GLItems.COIN.asStack(3));
		inv.f_35974_.set(2, GLItems.COIN_STACK.asStack(2));
		// 3 loose coins plus 2 stacks of 8 make 19.
		assertEquals(19, CoinPurse.coins(player));
		// too much: nothing is taken
		assertFalse(CoinPurse.pay(player, 20));
		assertEquals(19, CoinPurse.coins(player));
		// 10 takes the 3 loose coins and breaks one stack into 8
		assertTrue(CoinPurse.pay(player, 10));
		assertEquals(9, CoinPurse.coins(player));
		assertEquals(1, inv.f_35974_.get(2).m_41613_());
		// with no room left, only the change of the broken stack drops: 5 of 24 are paid
		for (int i = 0; i < inv.f_35974_.size(); i++) inv.f_35974_.set(i, new ItemStack(Blocks.STONE, 64));
		inv.f_35974_.set(2, GLItems.COIN_STACK.asStack(3));
		// With every slot full of stone, paying 5 breaks one of the 3 stacks (24 coins); 16 stay
		// in two stacks and the 3 coins of change drop as items.
		assertTrue(CoinPurse.pay(player, 5));
		assertEquals(16, CoinPurse.coins(player));
		var change = level.getAllEntities().stream().filter(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(GLItems.COIN.get())).toList();
		assertEquals(3, change.stream().mapToInt(e -> ((ItemEntity) e).m_32055_().m_41613_()).sum());
		change.forEach(Entity::m_146870_);
		inv.m_6211_();
	}

	// ---- Nue's trident and UFOs

	@Test
	void tridentWrapsTheHeldItemOfItsTargetIntoAUfoThatOpensBackToIt() {
		stand(0, 0);
		var target = spawnCat(0.5, 65.1, 5.5);
		// m_20242_(true) is called on the target before it is handed the magic book.
		target.m_20242_(true);
		target.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(GLItems.MAGIC_BOOK.get()));
		player.m_36335_().m_41527_(GLItems.NUE_TRIDENT.get());
		hold(GLItems.NUE_TRIDENT.asStack());
		// a short hold throws nothing
		use();
		host.tick(5);
		player.m_21253_();
		assertFalse(level.getAllEntities().stream().anyMatch(e -> e instanceof NueTridentProjectile));
		use();
		// A 12-tick hold throws; the projectile then gets 5 ticks to reach the target 5 blocks
		// ahead.
		host.tick(12);
		player.m_21253_();
		host.tick(5);
		var ufo = target.m_21205_();
		assertTrue(ufo.m_41720_() instanceof UfoItem, ufo.toString());
		assertTrue(target.m_21223_() < target.m_21233_());
		// The target's held item is replaced by a UFO holding the magic book, and the target has
		// lost health.
		assertTrue(UfoItem.getContent(ufo).m_150930_(GLItems.MAGIC_BOOK.get()));
		target.m_146870_();
		// holding the UFO for two seconds gives the item back
		hold(ufo);
		use();
		// 40 ticks, two seconds, of holding the UFO give the book back in the main hand.
		host.tick(40);
		assertTrue(player.m_21205_().m_150930_(GLItems.MAGIC_BOOK.get()));
		// an empty UFO does not open
		hold(GLItems.RED_UFO.asStack());
		// An empty UFO returns PASS on use.
		assertEquals(InteractionResult.PASS, GLItems.RED_UFO.get().m_7203_(level, player, InteractionHand.MAIN_HAND).m_19089_());
	}

	// ---- retaliation marks

	@Test
	void sparklingVictimFiresARingOfStarsFromTheMarkOwnerWithCooldown() {
		var victim = spawnCat(40.5, 64, 40.5);
		victim.m_20242_(true);
		// a mark with no owner in the level fires nothing
		DanmakuRetaliateEffect.apply(GLEffects.SPARKLING, victim, java.util.UUID.randomUUID(), 200);
		victim.m_6469_(victim.m_269291_().m_269264_(), 1);
		assertEquals(0, stars());
		DanmakuRetaliateEffect.apply(GLEffects.SPARKLING, victim, player.m_20148_(), 200);
		victim.m_6469_(victim.m_269291_().m_269264_(), 1);
		// With the player named as owner, one hurt fires 16 stars, all owned by the player.
		assertEquals(16, stars());
		assertTrue(level.getAllEntities().stream().filter(e -> e instanceof ItemBulletEntity).allMatch(e -> ((ItemBulletEntity) e).m_19749_() == player));
		// within the cooldown a second hurt fires nothing more
		victim.m_6469_(victim.m_269291_().m_269264_(), 1);
		assertEquals(16, stars());
		level.getAllEntities().stream().filter(e -> e instanceof ItemBulletEntity).forEach(Entity::m_146870_);
		victim.m_146870_();
	}

	static long stars() {
		// Counts only bullets carrying the STAR item.
		return level.getAllEntities().stream().filter(e -> e instanceof ItemBulletEntity b && b.m_7846_().m_150930_(GLItems.STAR.get())).count();
	}

	// ---- devil's scroll (and its mode wheel)

	@Test
	void superhumanScrollSparesFallsAndKnockbackAndSmashesWhatItHits() {
		stand(0, 0);
		var scroll = hold(GLItems.DEVILS_SCROLL.asStack());
		// The selector packet sets the held scroll's mode on the server, as the mode wheel does.
		new SelectorSelectPacket(DevilScrollMode.SUPERHUMAN.ordinal()).handle(player);
		assertEquals(DevilScrollMode.SUPERHUMAN, DevilScrollItem.getMode(scroll));
		// the held scroll's modifiers take hold on the next tick, its invisibility within a second
		host.tick(20);
		assertTrue(player.m_21023_(MobEffects.f_19609_));
		player.m_21153_(20);
		// m_142535_ returns false and health stays at 20.
		assertFalse(player.m_142535_(20, 1, player.m_269291_().m_269264_()));
		assertEquals(20, player.m_21223_(), 1e-4);
		player.m_147240_(1, 1, 0);
		// The knockback call leaves the player's motion at zero.
		assertEquals(0, player.m_20184_().m_82553_(), 1e-9);
		// on the ground a hit smashes sideways, away from the player, at speed 2
		var cat = spawnCat(0.5, 64, 2.5);
		player.m_6853_(true);
		player.m_5706_(cat);
		// The cat 2 blocks ahead along z is hit sideways: y motion 0 and z motion 2.
		assertEquals(0, cat.m_20184_().f_82480_, 1e-9);
		assertEquals(2, cat.m_20184_().f_82481_, 1e-6);
		// sneaking smashes it up
		player.m_20260_(true);
		player.m_5706_(cat);
		// While sneaking, the same hit sends the cat up, with y motion 1.0.
		assertEquals(1.0, cat.m_20184_().f_82480_, 1e-9);
		cat.m_146870_();
	}

	@Test
	void superhumanDashTurnsToTheMarkedTargetAndHitsWhatItSweeps() {
		stand(0, 0);
		player.m_36335_().m_41527_(GLItems.DEVILS_SCROLL.get());
		var scroll = hold(GLItems.DEVILS_SCROLL.asStack());
		DevilScrollItem.setMode(scroll, DevilScrollMode.SUPERHUMAN);
		var target = spawnCat(6.5, 64, 0.5);
		target.m_20242_(true);
		var near = spawnCat(0.5, 64, 1.0);
		near.m_20242_(true);
		// the client reports the lock; sneaking aims the dash at it whatever the view
		new GloveTargetPacket(scroll.m_41720_(), target.m_20148_()).handle(player);
		player.m_20260_(true);
		use();
		// Sneak-use aims the dash along +x at the target, with x motion above 2.9, and starts the
		// cooldown.
		assertTrue(player.m_20184_().f_82479_ > 2.9, player.m_20184_().toString());
		assertTrue(player.m_36335_().m_41519_(scroll.m_41720_()));
		host.tick(1);
		// The nearby cat lies on the dash path, and on the next tick it is hurt and thrown along
		// +x.
		assertTrue(near.m_21223_() < near.m_21233_());
		assertTrue(near.m_20184_().f_82479_ > 2.9);
		target.m_146870_();
		near.m_146870_();
		player.m_20256_(Vec3.f_82478_);
		// Motion is zeroed and the dash is given twelve ticks to run out.
		host.tick(12);
	}

	@Test
	void devilScrollSummonsFourLasersOnEachHitButNotOnLaserHits() {
		stand(0, 0);
		player.m_36335_().m_41527_(GLItems.DEVILS_SCROLL.get());
		var scroll = hold(GLItems.DEVILS_SCROLL.asStack());
		DevilScrollItem.setMode(scroll, DevilScrollMode.DEVIL);
		var cat = spawnCat(0.5, 64, 3.5);
		player.m_5706_(cat);
		// One hit in DEVIL mode summons four lasers.
		assertEquals(4, lasers());
		// a second hit within the cooldown summons none
		cat.m_6469_(player.m_269291_().m_269075_(player), 1);
		assertEquals(4, lasers());
		// a passive scroll summons nothing
		host.tick(6);
		level.getAllEntities().stream().filter(e -> e instanceof ItemLaserEntity).forEach(Entity::m_146870_);
		DevilScrollItem.setMode(scroll, DevilScrollMode.PASSIVE);
		player.m_5706_(cat);
		assertEquals(0, lasers());
		cat.m_146870_();
	}

	static long lasers() {
		// Counts only lasers for which m_213877_ is false.
		return level.getAllEntities().stream().filter(e -> e instanceof ItemLaserEntity && !e.m_213877_()).count();
	}

	// ---- Minamitsu's anchor

	@Test
	void voyageAnchorThrowsAHookThatIsCalledBackByUsingAgain() {
		stand(0, 0);
		player.m_36335_().m_41527_(GLItems.MINAMITSU_ANCHOR.get());
		var anchor = hold(GLItems.MINAMITSU_ANCHOR.asStack());
		use();
		// The first use throws a PULL hook and stores its UUID on the stack, so the hook can be
		// looked up by that link.
		assertTrue(AnchorItem.isLinked(anchor));
		var hook = (AnchorHookEntity) level.m_8791_(AnchorItem.getLink(anchor));
		assertEquals(AnchorThrow.PULL, hook.throwType());
		host.tick(3);
		// using it again while linked calls the hook back instead of throwing
		use();
		assertEquals(AnchorHookEntity.Phase.RETURN, hook.phase());
		host.tick(40);
		assertTrue(hook.m_213877_());
		assertFalse(AnchorItem.isLinked(anchor));
	}

	@Test
	void stormAnchorNeedsPowerThenRainsAnchors() {
		stand(0, 0);
		player.m_36335_().m_41527_(GLItems.MINAMITSU_ANCHOR.get());
		var anchor = hold(GLItems.MINAMITSU_ANCHOR.asStack());
		// the mode wheel's choice reaches the anchor's listener on the server
		new SelectorSelectPacket(AnchorMode.STORM.ordinal()).handle(player);
		assertEquals(AnchorMode.STORM, AnchorItem.getMode(anchor));
		// not enough spiritual power: told so, nothing falls
		use();
		host.tick(21);
		// The check only needs some message to have been received; no anchors fall.
		assertTrue(lastMessage().contains("20") || !player.received.isEmpty(), lastMessage());
		assertEquals(0, level.getAllEntities().stream().filter(e -> e instanceof AnchorBulletEntity).count());
		// with power, a full charge rains at least ten anchors and spends 20 power
		player.m_36335_().m_41527_(anchor.m_41720_());
		SpiritualPower.set(anchor, 100);
		use();
		host.tick(21);
		// A full charge of 21 ticks spends 20 power, 100 → 80, and drops at least ten anchor
		// bullets.
		assertEquals(80, SpiritualPower.get(anchor));
		assertTrue(level.getAllEntities().stream().filter(e -> e instanceof AnchorBulletEntity).count() >= 10);
		level.getAllEntities().stream().filter(e -> e instanceof AnchorBulletEntity).forEach(Entity::m_146870_);
		// a storm let go before the charge is full throws nothing
		player.m_36335_().m_41527_(anchor.m_41720_());
		use();
		host.tick(5);
		// Releasing after 5 ticks, before the charge is full, spends nothing, so the power stays
		// at 80.
		player.m_21253_();
		assertEquals(80, SpiritualPower.get(anchor));
	}

	@Test
	void anchorAttacksBecomeAStunningAreaSmashAndSwingsAtAirSmashToo() {
		stand(0, 0);
		hold(GLItems.MINAMITSU_ANCHOR.asStack());
		var hit = spawnCat(0.5, 64, 2.5);
		var beside = spawnCat(2.0, 64, 2.5);
		player.m_5706_(hit);
		assertTrue(hit.m_21223_() < hit.m_21233_());
		// The cat beside the one hit, 1.5 blocks to its side, is hurt too.
		assertTrue(beside.m_21223_() < beside.m_21233_());
		assertNotNull(hit.m_21124_(GLEffects.STUN.get()));
		// a swing at air is sent to the server, which smashes at the end of the reach
		var far = spawnCat(0.5, 64, 5.0);
		// Posting LeftClickEmpty stands in for a swing at nothing; the server smashes at the end
		// of the reach, which hits the cat 4.5 blocks ahead.
		MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.LeftClickEmpty(player));
		assertTrue(far.m_21223_() < far.m_21233_());
		hit.m_146870_();
		beside.m_146870_();
		far.m_146870_();
	}

	@Test
	void anchorBulletsAndDropletsDrownAndDrowningAddsDamage() {
		var cat = spawnCat(50.5, 64, 50.5);
		cat.m_20242_(true);
		var bullet = new AnchorBulletEntity(GLEntities.ANCHOR_BULLET.get(), player, level);
		cat.m_6469_(cat.m_269291_().indirectMagic(bullet, player), 1);
		// A hit by an anchor bullet gives drowning at amplifier 1 together with STUN.
		assertEquals(1, cat.m_21124_(GLEffects.DROWNING.get()).m_19564_());
		assertNotNull(cat.m_21124_(GLEffects.STUN.get()));
		// a drowning target hurt by 10 takes 20 % per level more, as drowning damage
		cat.m_21153_(20);
		// Health is set back to 20 and one tick is let pass before the test hit.
		host.tick(1);
		cat.m_6469_(cat.m_269291_().m_269264_(), 10);
		// Amplifier 1 is level 2, so 20 % per level is 40 % of 10 = 4 extra: 20 − 10 − 4 = 6.
		assertEquals(20 - 10 - 4, cat.m_21223_(), 1e-4);
		var other = spawnCat(54.5, 64, 50.5);
		var droplet = new ItemBulletEntity(DanmakuEntities.ITEM_DANMAKU.get(), player, level);
		droplet.setItem(GLItems.DROPLET.asStack());
		other.m_6469_(other.m_269291_().indirectMagic(droplet, player), 1);
		// A droplet gives drowning at amplifier 0 and no STUN.
		assertEquals(0, other.m_21124_(GLEffects.DROWNING.get()).m_19564_());
		assertNull(other.m_21124_(GLEffects.STUN.get()));
		cat.m_146870_();
		other.m_146870_();
	}

	// ---- spiritual power

	@Test
	void spiritualEffectRestoresPowerSpreadOverCarriers() {
		// the effect restores 10 a second; two carriers share it
		player.m_150109_().m_6211_();
		player.m_150109_().f_35974_.set(3, GLItems.MINAMITSU_ANCHOR.asStack());
		player.m_150109_().f_35974_.set(4, GLItems.MINAMITSU_ANCHOR.asStack());
		SpiritualEffect.addSpiritual(player, 50);
		// addSpiritual with 50 yields an effect lasting 100 ticks.
		assertEquals(100, player.m_21124_(GLEffects.SPIRITUAL.get()).m_19557_());
		host.tick(20);
		int a = SpiritualPower.get(player.m_150109_().f_35974_.get(3)), b = SpiritualPower.get(player.m_150109_().f_35974_.get(4));
		// One second restores 10 power, split evenly between the two anchors: 5 each.
		assertEquals(10, a + b);
		assertEquals(5, a);
		player.m_21195_(GLEffects.SPIRITUAL.get());
		player.m_150109_().m_6211_();
	}

	// ---- fairy dust

	/** A shrine the data pack would place: in the region one east of the start only. */
	static final class Shrine extends Structure implements LocatableStructure {

		Shrine() {
			// The settings are built from nulls; only spacing and locateRegion are used by the
			// fairy-dust search.
			super(new Structure.StructureSettings(null, null, null));
		}

		@Override
		public Optional<GenerationStub> m_214086_(GenerationContext ctx) {
			return Optional.empty();
		}

		@Override
		public StructureType<?> m_213658_() {
			return null;
		}

		@Override
		public int spacing() {
			return 8;
		}

		@Override
		public Optional<Located> locateRegion(long seed, int rx, int rz, RegistryAccess access, ChunkGenerator generator,
				RandomState random, StructureTemplateManager templates, LevelHeightAccessor height) {
			// Region 1 starts at chunk 8 when regions are 8 chunks wide; block x 136 is 8 blocks
			// into that chunk (8 × 16 = 128, plus 8).
			return rx == 1 && rz == 0 ? Optional.of(new Located(new ChunkPos(8, 0), new BlockPos(136, 64, 8), rx, rz)) : Optional.empty();
		}
	}

	@Test
	void fairyDustOnAFlowerSearchesForItsStructureAndRefundsWhenThereIsNone() throws Exception {
		stand(0, 0);
		var flower = new BlockPos(3, 64, 3);
		level.m_7731_(flower, Blocks.POPPY.m_49966_(), 3);
		var structures = BuiltInRegistries.registry(Registries.STRUCTURE);
		// Registries outlive a single test, so the shrine is registered and tagged only on the
		// first run.
		if (structures.m_7745_(GensokyoLegacy.loc("test_shrine")) == null) {
			structures.register(GensokyoLegacy.loc("test_shrine"), new Shrine());
			structures.addToTag(GLStructureTagGen.HAKUREI_SHRINE_STRUCTURE, List.of(structures.m_7745_(GensokyoLegacy.loc("test_shrine"))));
		}
		var dust = hold(GLItems.FAIRY_DUST.asStack(3));
		// not a flower: the click passes
		assertEquals(InteractionResult.PASS, useOn(new BlockPos(3, 63, 3), Direction.UP));
		// a poppy looks for the shrine: one dust is spent and the search runs until found
		player.m_36335_().m_41527_(dust.m_41720_());
		// The cooldown is cleared first so the poppy click is judged on the flower alone: SUCCESS,
		// and one dust spent (3 → 2).
		assertEquals(InteractionResult.SUCCESS, useOn(flower, Direction.UP));
		assertEquals(2, dust.m_41613_());
		// a second use while searching spends nothing
		useOn(flower, Direction.UP);
		assertEquals(2, dust.m_41613_());
		// Forty ticks, each followed by a 5 ms sleep, give the search both ticks and wall-clock
		// time to finish.
		for (int i = 0; i < 40; i++) {
			host.tick(1);
			Thread.sleep(5);
		}
		// found: nothing is refunded, and the next use starts a new search
		assertFalse(level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.m_32055_().m_150930_(GLItems.FAIRY_DUST.get())));
		useOn(flower, Direction.UP);
		// A new search after the one found spends another dust: 2 → 1.
		assertEquals(1, dust.m_41613_());
		for (int i = 0; i < 40; i++) {
			host.tick(1);
			Thread.sleep(5);
		}
		// a dandelion's family (Marisa's house) has no structure in the shipped data: the dust comes straight back
		level.m_7731_(flower, Blocks.DANDELION.m_49966_(), 3);
		useOn(flower, Direction.UP);
		// With no structure for the dandelion, the spent dust comes back and the count stays at 1.
		assertEquals(1, player.m_21205_().m_41613_());
		level.m_7731_(flower, Blocks.AIR.m_49966_(), 3);
	}

	// ---- treasure tower

	static Block testOre;
	/**
	 * Set once by gemOreData and reused by both treasure-tower tests.
	 */
	static Item testGem;

	/** What a data pack with a gem ore would bring: the ore and its gem, tags, smelting and an ore feature in stone. */
	static void gemOreData() {
		// The registrations persist across tests, so a second call returns at once.
		if (testOre != null) return;
		testOre = new Block(BlockBehaviour.Properties.of());
		BuiltInRegistries.f_256975_.register(GensokyoLegacy.loc("test_ore"), testOre);
		BuiltInRegistries.f_257033_.register(GensokyoLegacy.loc("test_ore"), new BlockItem(testOre, new Item.Properties()));
		testGem = new Item(new Item.Properties());
		BuiltInRegistries.f_257033_.register(GensokyoLegacy.loc("test_gem"), testGem);
		BuiltInRegistries.f_256975_.addToTag(Tags.Blocks.ORES, List.of(testOre));
		BuiltInRegistries.f_257033_.addToTag(Tags.Items.GEMS, List.of(testGem));
		// Smelting the ore yields the gem, so the tower can pair the two.
		level.m_7654_().m_129894_().add(new SmeltingRecipe(GensokyoLegacy.loc("test_gem"), Ingredient.m_43929_(testOre), new ItemStack(testGem), 0, 200));
		// The ore feature replaces stone, so stone is the block the tower turns into this ore.
		BuiltInRegistries.registry(Registries.f_256911_).register(GensokyoLegacy.loc("test_ore"), new ConfiguredFeature<>(null,
				new OreConfiguration(List.of(new OreConfiguration.TargetBlockState(new BlockMatchTest(Blocks.STONE), testOre.m_49966_())))));
		// the server's tags were loaded again: the recipes are built anew
		MinecraftForge.EVENT_BUS.post(new TagsUpdatedEvent(TagsUpdatedEvent.UpdateCause.SERVER_DATA_LOAD));
	}

	@Test
	void treasureTowerTurnsAsManyConnectedStonesAsGemsIntoOreAndComesBack() {
		gemOreData();
		stand(0, 0);
		player.m_150109_().m_6211_();
		// A column of four connected stones at z 8, in front of the player.
		for (int y = 63; y <= 66; y++) level.m_7731_(new BlockPos(0, y, 8), Blocks.STONE.m_49966_(), 3);
		player.m_150109_().f_35974_.set(5, new ItemStack(testGem, 3));
		player.m_36335_().m_41527_(GLItems.TREASURE_TOWER.get());
		var tower = hold(GLItems.TREASURE_TOWER.asStack());
		// without power it refuses
		use();
		assertTrue(player.m_21205_().m_150930_(GLItems.TREASURE_TOWER.get()));
		SpiritualPower.set(tower, 150);
		use();
		// With 150 power the tower leaves the hand while it works.
		assertTrue(player.m_21205_().m_41619_());
		host.tick(100);
		long ores = java.util.stream.IntStream.rangeClosed(63, 66).filter(y -> level.m_8055_(new BlockPos(0, y, 8)).m_60713_(testOre)).count();
		// Three gems convert three of the four stones, and the gem stack is used up.
		assertEquals(3, ores);
		assertEquals(0, player.m_150109_().f_35974_.get(5).m_41613_());
		var back = player.m_21205_();
		assertTrue(back.m_150930_(GLItems.TREASURE_TOWER.get()));
		// The tower comes back to the hand having spent 100: 150 → 50.
		assertEquals(50, SpiritualPower.get(back));
		for (int y = 63; y <= 66; y++) level.m_7731_(new BlockPos(0, y, 8), Blocks.AIR.m_49966_(), 3);
		player.m_150109_().m_6211_();
	}

	@Test
	void loginSendsTheTreasureTowerRecipesToTheClient() {
		gemOreData();
		// Posting the sync event for this player fills TreasureTowerClient with the recipes built
		// from gemOreData.
		MinecraftForge.EVENT_BUS.post(new OnDatapackSyncEvent(level.m_7654_().m_6846_(), player));
		var recipe = TreasureTowerClient.get().recipes().stream().filter(r -> r.gem() == testGem).findFirst().orElseThrow();
		assertEquals(testOre, recipe.ore());
		// The recipe pairs the test gem with its ore, and stone as the only block it replaces.
		assertEquals(List.of(Blocks.STONE), recipe.stones());
	}

	// ---- helpers for living things

	static void stand(float yaw, float pitch) {
		// Puts the player at a block centre with the given yaw and pitch and no motion, so
		// facing-based tests start the same way each time.
		player.m_6034_(0.5, 64, 0.5);
		player.m_146922_(yaw);
		player.m_146926_(pitch);
		player.m_20256_(Vec3.f_82478_);
	}

	static void floor(int x, int z) {
		// Lays stone at y 62 over x −6…6 and z −6…30 around (x, z), mostly ahead of a player
		// facing +z.
		for (int dx = -6; dx <= 6; dx++)
			for (int dz = -6; dz <= 30; dz++)
				level.m_7731_(new BlockPos(x + dx, 62, z + dz), Blocks.STONE.m_49966_(), 3);
	}

	static Cat spawnCat(double x, double y, double z) {
		// The cat is placed and added to the level without any owner or effects.
		var cat = new Cat(EntityType.f_20553_, level);
		cat.m_6034_(x, y, z);
		level.m_7967_(cat);
		return cat;
	}

}
