/*
 * Tests the CharDataHolder data a player keeps per entity type: the daily cap grows, gains stop at
 * their limits and reach the client, and harm and kills cost reputation. It also tests that
 * repeated foods give less and that routes run through a structure's rooms. The first three tests
 * load the host from the shared temporary directory. The last two build FeedModuleData and
 * StructureInterior directly.
 */
package dev.valvalia.gensokyolegacy.content.attachment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.character.CharacterData;
import dev.valvalia.gensokyolegacy.content.attachment.character.FeedModuleData;
import dev.valvalia.gensokyolegacy.content.attachment.character.ReputationState;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.InteriorNode;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.InteriorRoom;
import dev.valvalia.gensokyolegacy.content.attachment.home.datamap.StructureInterior;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AttachmentTest {

	@TempDir
	static Path run;

	@Test
	void eachNewDayLetsDailyGainsGoFurther() throws Exception {
		var host = HostLauncher.load(run);
		// BOAT is used only as the key for this data.
		var data = CharDataHolder.getUnbounded(host.player, EntityType.BOAT).data();
		host.tick(1);
		// The baseline is the higher of cap and reputation, read after one tick has run the host's
		// per-tick handling.
		int before = Math.max(data.reputationCap, data.reputation);
		// Adds 24000 ticks, one game day, to the value from m_46468_, so the next tick falls on a
		// new day.
		host.level.m_8615_(host.level.m_46468_() + 24000);
		host.tick(1);
		assertEquals(before + CharacterData.DAILY_CAP, data.reputationCap);
	}

	@Test
	void gainStopsAtItsLimitAndReachesTheClient() throws Exception {
		var host = HostLauncher.load(run);
		var holder = CharDataHolder.getUnbounded(host.player, EntityType.f_20553_);
		// The gain of 100 stops at the second argument, 60, and the cap stops at the fourth, 35.
		holder.gain(100, 60, 20, 35);
		assertEquals(60, holder.data().reputation);
		assertEquals(35, holder.data().reputationCap);
		// a value already past its limit is kept, and a limit of 0 means none
		holder.gain(10, 50, 0, 0);
		assertEquals(60, holder.data().reputation);
		// With 0 as the second argument, the 15 is added in full: 60 + 15 = 75.
		holder.gain(15, 0, 0, 0);
		assertEquals(75, holder.data().reputation);
		// The client player's holder for the same type reads 75 with no tick in between, so the
		// change reaches the client at once.
		var client = GLMeta.CHAR.type().getOrCreate(Minecraft.m_91087_().f_91074_).getUnbounded(Minecraft.m_91087_().f_91074_, EntityType.f_20553_);
		assertEquals(75, client.data().reputation);
	}

	@Test
	void hurtingACharacterCostsReputationUntilSheIsHostile() throws Exception {
		var host = HostLauncher.load(run);
		var holder = CharDataHolder.getUnbounded(host.player, EntityType.ITEM);
		holder.onHurt(host.player.m_269291_().m_269264_(), 2.5f);
		assertEquals(-3, holder.data().reputation);
		assertEquals(ReputationState.HOSTILE, ReputationState.of(holder.data().reputation));
		assertEquals(ReputationState.NEUTRAL, ReputationState.of(0));
		assertEquals(ReputationState.FRIENDLY, ReputationState.of(50));
		assertTrue(ReputationState.toInfo(-3, 30).getString().startsWith(ReputationState.HOSTILE.key()));
		holder.onKillCharacter();
		// A kill takes KILL_PENALTY on top of the -3 from the hit and raises kills from 0 to 1.
		assertEquals(-3 - CharDataHolder.KILL_PENALTY, holder.data().reputation);
		assertEquals(1, holder.data().kills);
	}

	@Test
	void feedingTheSameFoodAgainGivesLess() {
		var data = new FeedModuleData();
		// Each food's first feeding counts in full; Items.f_42413_ fed again after one other food
		// gives 1 / 1.9, about 0.526.
		assertEquals(1, data.feed(new ItemStack(Items.f_42413_)));
		assertEquals(1, data.feed(new ItemStack(Items.f_42416_)));
		// coal was fed two feedings ago: 1 / (1 + 0.9)
		assertEquals(1 / 1.9, data.feed(new ItemStack(Items.f_42413_)), 1e-9);
	}

	@Test
	void routeGoesThroughDoorsOrOutAndInAgain() {
		var rooms = new ArrayList<>(List.of(
				new InteriorRoom("room_0", new BoundingBox(0, 0, 0, 4, 3, 4)),
				new InteriorRoom("room_1", new BoundingBox(5, 0, 0, 9, 3, 4)),
				new InteriorRoom("room_2", new BoundingBox(20, 0, 0, 24, 3, 4))));
		// A two-ended door joins rooms 0 and 1 across x 4 to 5, while exit1 and entry2 link rooms
		// 1 and 2 to -1, the index outside every room; there is no door between rooms 1 and 2.
		var door = new InteriorNode(new BlockPos(4, 0, 2), new BlockPos(5, 0, 2), 0, 1);
		var exit1 = new InteriorNode(new BlockPos(9, 0, 2), new BlockPos(9, 0, 2), 1, -1);
		var entry2 = new InteriorNode(new BlockPos(20, 0, 2), new BlockPos(20, 0, 2), 2, -1);
		var interior = new StructureInterior(rooms, new ArrayList<>(List.of(door, exit1, entry2)));
		// From room 0 to room 2 the route crosses the door from A to B, leaves by exit1 and enters
		// by entry2, with one point for each node whose two ends are equal.
		assertEquals(List.of(door.posA(), door.posB(), exit1.posA(), entry2.posA()), interior.route(0, 2));
		// walked backwards, a two-ended door is passed from its other end
		assertEquals(List.of(door.posB(), door.posA()), interior.route(1, 0));
		assertEquals(List.of(), interior.route(2, 2));
		assertEquals(1, interior.roomIndexOf(new BlockPos(6, 1, 1)));
		// (6, 1, 1) lies in room 1's box, x 5 to 9, while x 15 falls in the gap between rooms 1
		// and 2 and gives -1.
		assertSame(-1, interior.roomIndexOf(new BlockPos(15, 1, 1)));
	}

}
