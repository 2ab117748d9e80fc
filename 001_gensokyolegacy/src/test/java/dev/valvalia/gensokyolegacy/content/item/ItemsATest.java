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

import java.nio.file.Path;
import dev.valvalia.gensokyolegacy.init.data.GLTagGen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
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
 * Items of issue 6, part A, played from the start on the stand-in host.
 */
class ItemsATest {

	@TempDir
	static Path run;

	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	@BeforeEach
	void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
		player.m_20260_(false);
		player.received.clear();
		player.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	// ---- helpers

	static ItemStack hold(ItemStack stack) {
		player.m_21008_(InteractionHand.MAIN_HAND, stack);
		return stack;
	}

	static InteractionResult useOn(BlockPos pos, Direction face) {
		var ctx = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
		return player.m_21205_().m_41720_().m_6225_(ctx);
	}

	static void use() {
		player.m_21205_().m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
	}

	static String lastMessage() {
		return player.received.isEmpty() ? "" : player.received.get(player.received.size() - 1).getString();
	}

	/** A saving structure block at pos, whose piece starts one block up and runs size blocks. */
	static void piece(BlockPos pos, Vec3i size, String name) {
		level.m_7731_(pos, Blocks.STRUCTURE_BLOCK.m_49966_(), 3);
		var be = (StructureBlockEntity) level.m_7702_(pos);
		be.setMode(StructureMode.SAVE);
		be.setStructureName(new ResourceLocation(name));
		be.setStructurePos(new BlockPos(0, 1, 0));
		be.setStructureSize(size);
	}

	// ---- job 71: interior wand

	@Test
	void interiorWandMapsRoomsAndDoorsInTemplateCoordinates() {
		var block = new BlockPos(200, 60, 200);
		piece(block, new Vec3i(8, 5, 8), "gensokyolegacy:test/hall");
		var wand = hold(GLItems.INTERIOR_WAND.asStack());
		// the first click targets the structure: its origin is the template corner
		useOn(new BlockPos(203, 62, 203), Direction.UP);
		var data = GLItems.INTERIOR_WAND_DATA.get(wand);
		assertEquals(new BlockPos(200, 61, 200), data.origin());
		// BOUND: two corners make a room
		useOn(new BlockPos(201, 61, 201), Direction.UP);
		useOn(new BlockPos(204, 63, 204), Direction.UP);
		assertEquals(1, GLItems.INTERIOR_WAND_DATA.get(wand).rooms().size());
		// the wheel picks WAYPOINT: the selector packet reaches the wand's listener
		new SelectorSelectPacket(InteriorWandMode.WAYPOINT.ordinal()).handle(player);
		assertEquals(InteriorWandMode.WAYPOINT, InteriorWandItem.getMode(wand));
		useOn(new BlockPos(202, 62, 202), Direction.UP);
		useOn(new BlockPos(206, 62, 206), Direction.UP);
		useOn(new BlockPos(204, 62, 202), Direction.EAST);
		data = GLItems.INTERIOR_WAND_DATA.get(wand);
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
		useOn(new BlockPos(242, 62, 202), Direction.UP);
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND_EDIT);
		// nothing to select outside every room
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(242, 62, 202), Direction.UP));
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND);
		useOn(new BlockPos(241, 61, 201), Direction.UP);
		useOn(new BlockPos(241, 61, 203), Direction.UP);
		// a room one block thick cannot shrink on that axis
		InteriorWandItem.setMode(wand, InteriorWandMode.BOUND_EDIT);
		useOn(new BlockPos(241, 61, 202), Direction.UP);
		InteriorWandItem.leftClick(player, wand, new BlockPos(241, 61, 202), Direction.EAST);
		var room = GLItems.INTERIOR_WAND_DATA.get(wand).rooms().get(0);
		assertEquals(241, room.m_162399_());
		// a click inside grows the room on the clicked face
		useOn(new BlockPos(241, 61, 202), Direction.EAST);
		assertEquals(242, GLItems.INTERIOR_WAND_DATA.get(wand).rooms().get(0).m_162399_());
		// the dual waypoint needs a second room, not the outside
		InteriorWandItem.setMode(wand, InteriorWandMode.DUAL_WAYPOINT);
		useOn(new BlockPos(241, 61, 202), Direction.UP);
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(245, 61, 205), Direction.UP));
	}

	// ---- job 72: structure mirror stick

	@Test
	void mirrorStickLinksNeighbouringPiecesWithJigsaws() {
		piece(new BlockPos(300, 60, 200), new Vec3i(5, 4, 5), "gensokyolegacy:test/room_a");
		piece(new BlockPos(305, 60, 200), new Vec3i(5, 4, 5), "gensokyolegacy:test/room_b");
		var stick = hold(GLItems.STRUCTURE_MIRROR_STICK.asStack());
		useOn(new BlockPos(302, 62, 202), Direction.UP);
		assertEquals(1, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		// a face cell on the +X side links room_b through a jigsaw pair just outside
		assertEquals(InteractionResult.SUCCESS, useOn(new BlockPos(304, 62, 202), Direction.EAST));
		assertEquals(2, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		var parent = (JigsawBlockEntity) level.m_7702_(new BlockPos(305, 62, 202));
		assertEquals(new ResourceLocation("gensokyolegacy", "room_a2room_b"), parent.m_59442_());
		// an edge cell has two outside faces and is refused
		assertEquals(InteractionResult.FAIL, useOn(new BlockPos(304, 62, 204), Direction.EAST));
		// attacking the jigsaw never breaks it; the queued removal drops the leaf pair
		assertFalse(stick.m_41720_().m_6777_(level.m_8055_(new BlockPos(305, 62, 202)), level, new BlockPos(305, 62, 202), player));
		host.tick(1);
		assertEquals(1, GLItems.STRUCTURE_MIRROR.get(stick).entries().size());
		assertTrue(level.m_8055_(new BlockPos(305, 62, 202)).m_60795_());
	}

	// ---- job 46: cat bell

	@Test
	void catBellSummonsACatOntoThePlayerOrSeatsTheOwnedOne() {
		stand(0, 0);
		var bell = hold(GLItems.CAT_BELL.asStack());
		use();
		var cat = (Cat) player.m_20197_().stream().filter(e -> e instanceof Cat).findFirst().orElseThrow();
		assertEquals(player, cat.m_269323_());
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
		cat.m_21816_(java.util.UUID.randomUUID());
		assertEquals(InteractionResult.FAIL, bell.m_41720_().m_6880_(bell, player, cat, InteractionHand.MAIN_HAND));
		cat.m_146870_();
	}

	// ---- job 47: mermaid pearl

	@Test
	void mermaidPearlGivesBothSwimEffectsForAMinute() {
		var pearl = hold(GLItems.MERMAID_PEARL.asStack());
		use();
		assertEquals(1200, player.m_21124_(MobEffects.f_19593_).m_19557_());
		assertEquals(1200, player.m_21124_(MobEffects.f_19592_).m_19557_());
		assertEquals(1, pearl.m_41773_());
		assertTrue(player.m_36335_().m_41519_(pearl.m_41720_()));
	}

	// ---- job 42: centipede pickaxe

	@Test
	void centiPickaxeIsEnchantedGivesHasteAndSpendsHealthBeforeBreaking() {
		var pick = hold(GLItems.CENTIPICKAXE.get().m_7968_());
		assertEquals(3, pick.m_41783_().m_128437_("Enchantments", 10).size());
		while (player.f_19797_ % 20 != 3) host.tick(1);
		host.tick(1);
		assertNotNull(player.m_21124_(MobEffects.f_19598_));
		// one point of durability left: the hit is paid in health instead
		player.m_21153_(20);
		pick.m_41721_(pick.m_41776_() - 1);
		pick.m_41622_(3, player, e -> {});
		assertEquals(17, player.m_21223_());
		assertEquals(pick.m_41776_() - 1, pick.m_41773_());
		// without the health to pay, the pickaxe wears out as usual
		player.m_21153_(2);
		pick.m_41622_(3, player, e -> {});
		assertTrue(pick.m_41619_());
		player.m_21153_(20);
	}

	// ---- job 40: fancy fan

	@Test
	void fancyFanBlowsBackWhatIsInItsConeOnly() {
		stand(0, 0);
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

	// ---- job 41: Nitori's wrench

	@Test
	void wrenchRepairsTheItemLookedAtAndAnvilsOneStage() {
		stand(0, 0);
		BuiltInRegistries.f_257033_.addToTag(GLTagGen.WRENCH_REPAIRABLE, List.of(GLItems.CENTIPICKAXE.get()));
		var tool = GLItems.CENTIPICKAXE.asStack();
		tool.m_41721_(20);
		var eye = player.m_146892_();
		var drop = new ItemEntity(level, eye.f_82479_, eye.f_82480_ - 0.1, eye.f_82481_ + 2, tool);
		level.m_7967_(drop);
		var wrench = hold(GLItems.NITORI_WRENCH.asStack());
		use();
		// 25 % of 32 is 8 points of wear taken off
		assertEquals(12, drop.m_32055_().m_41773_());
		assertEquals(1, wrench.m_41773_());
		drop.m_146870_();
		// nothing repairable in sight: the use passes
		var pass = wrench.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
		assertEquals(InteractionResult.PASS, pass.m_19089_());
		var anvil = new BlockPos(0, 60, 3);
		level.m_7731_(anvil, Blocks.f_50324_.m_49966_(), 3);
		var ctx = new UseOnContext(player, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(anvil), Direction.UP, anvil, false));
		assertEquals(InteractionResult.SUCCESS, wrench.m_41720_().onItemUseFirst(wrench, ctx));
		assertTrue(level.m_8055_(anvil).m_60713_(Blocks.f_50323_));
		assertEquals(9, wrench.m_41773_());
		level.m_7731_(anvil, Blocks.AIR.m_49966_(), 3);
	}

	// ---- job 48: gift box, gourd, drinks

	@Test
	void giftBoxHeldOpenRollsItsLootTable() {
		level.m_7654_().m_278653_().put(GLItems.GIFT_BOX_LOOT, LootTable.m_79147_()
				.m_79161_(LootPool.m_79043_().m_79076_(LootItem.m_79579_(GLItems.FAIRY_CAKE.get()))).build());
		hold(GLItems.GIFT_BOX.asStack(2));
		use();
		host.tick(10);
		// one box is opened; the cake goes into the inventory
		assertEquals(1, player.m_21205_().m_41613_());
		assertTrue(player.m_150109_().f_35974_.stream().anyMatch(e -> e.m_150930_(GLItems.FAIRY_CAKE.get())));
		player.m_150109_().m_6211_();
	}

	@Test
	void gourdIsNeverUsedUp() {
		player.m_36324_().m_38705_(10);
		var gourd = hold(GLItems.IBUKI_GOURD.asStack());
		use();
		host.tick(40);
		assertEquals(1, player.m_21205_().m_41613_());
		assertTrue(player.m_36324_().m_38702_() > 10);
	}

	// ---- helpers for living things

	static void stand(float yaw, float pitch) {
		player.m_6034_(0.5, 64, 0.5);
		player.m_146922_(yaw);
		player.m_146926_(pitch);
		player.m_20256_(Vec3.f_82478_);
	}

	static Cat spawnCat(double x, double y, double z) {
		var cat = new Cat(EntityType.f_20553_, level);
		cat.m_6034_(x, y, z);
		level.m_7967_(cat);
		return cat;
	}

}
