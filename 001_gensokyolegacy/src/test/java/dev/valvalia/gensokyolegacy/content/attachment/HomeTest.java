/*
 * Tests how characters get homes from beds that stand inside structure starts, and how a visit to
 * another structure ends at home. One host is loaded in load and shared by every test, so each
 * test works at its own center, 80 blocks further along z, to keep floors, starts and characters
 * apart. start plants a structure start in a chunk and returns its StructureKey. bedAndCharacter
 * lays a floor, a bed and a spawned character. status reads the first debug line a bed gives
 * through the interface that BedBlockEntityMixin adds to beds.
 */
package dev.valvalia.gensokyolegacy.content.attachment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.content.attachment.index.BedRefData;
import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.content.block.base.IDebugInfoBlockEntity;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.VisitModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.condition.VisitStructureCondition;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.structure.GLStructureGen;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Characters get their homes from the shipped beds (a cyan bed is Nitori's, a blue one
 * Morichika's) standing in structure starts, and visits end at home.
 */
public class HomeTest {

	@TempDir
	static Path run;
	/**
	 * Set once in load and shared by all tests, so anything one test leaves in the level is still
	 * there for the next.
	 */
	static HostLauncher host;
	static ServerLevel level;
	static ServerPlayer player;

	/** A shipped structure with a home config, for the homes below. */
	static final ResourceLocation HOUSE = new ResourceLocation(GensokyoLegacy.MODID, "myouren_temple");

	@BeforeAll
	static void load() throws Exception {
		host = HostLauncher.load(run);
		level = host.level;
		player = host.player;
	}

	/**
	 * A start of the host's structure in center's chunk whose one piece spans 8 blocks around
	 * center, placed as the host's world generation places starts.
	 */
	static StructureKey start(ResourceLocation id, BlockPos center) {
		return start(level, id, center);
	}

	public static StructureKey start(ServerLevel level, ResourceLocation id, BlockPos center) {
		var structure = BuiltInRegistries.registry(Registries.f_256944_).m_7745_(id);
		// The box runs from center - 8 to center + 8 on every axis, 17 blocks wide, so the bed 2
		// blocks east and the character 4 blocks east both lie inside it.
		var piece = new StructurePiece(BoundingBox.m_162375_(center.m_7918_(-8, -8, -8), center.m_7918_(8, 8, 8))) {
			@Override
			public StructurePieceType m_210000_() {
				return null;
			}

			@Override
			protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
			}
		};
		var chunk = level.getChunkAt(center);
		// The start is recorded in center's own chunk with a reference count of 0, and the next
		// line makes that chunk reference its own start, so lookups from the chunk find it.
		chunk.setStartForStructure(structure, new StructureStart(structure, new ChunkPos(center), 0, new PiecesContainer(List.of(piece))));
		chunk.addReferenceForStructure(structure, new ChunkPos(center).m_45588_());
		return new StructureKey(id, Level.OVERWORLD.m_135782_(), center);
	}

	/**
	 * A bed two blocks east of center, and a character of the type a few blocks further, on a floor
	 * as wide as the temple's wander radius (24), so her walks at home keep to the ground.
	 */
	static <T extends YoukaiEntity> T bedAndCharacter(BlockPos center, Block bed, EntityType<T> type) {
		// Stone from -24 to 24 on x and z, 49 by 49 blocks, one block under center.
		for (int x = -24; x <= 24; x++)
			for (int z = -24; z <= 24; z++)
				level.m_46597_(center.m_7918_(x, -1, z), Blocks.STONE.defaultBlockState());
		level.m_46597_(center.m_7918_(2, 0, 0), bed.defaultBlockState());
		T e = type.m_20615_(level);
		e.m_6034_(center.m_123341_() + 4.5, center.m_123342_(), center.m_123343_() + 0.5);
		level.m_7967_(e);
		return e;
	}

	static String status(BlockPos bed) {
		// The block entity at bed is cast to IDebugInfoBlockEntity, which BedBlockEntityMixin
		// gives vanilla beds, and the first info line of its packet is returned as a string.
		return ((IDebugInfoBlockEntity) level.m_7702_(bed)).getDebugPacket(player).info().get(0).getString();
	}

	@Test
	void nitoriTakesHerBedInAStructureStartAndKeepsToIt() {
		var center = new BlockPos(40, 64, 8);
		var key = start(HOUSE, center);
		var nitori = bedAndCharacter(center, Blocks.CYAN_BED, GLEntities.KAWASHIRO_NITORI.get());
		// far from the player, longer than she would take to vanish without a home
		host.tick(300);
		// She is still present after 300 ticks, and the bed record for this start and her type
		// points back to both this bed and her UUID.
		assertFalse(nitori.m_213877_());
		assertEquals(key, StructureKey.of(nitori).orElseThrow());
		var bed = center.m_7918_(2, 0, 0);
		assertEquals(bed, BedRefData.of(level, key, nitori.m_6095_()).getBedPos());
		assertEquals(nitori.m_20148_(), BedRefData.of(level, key, nitori.m_6095_()).getEntity());
		// A bound bed's status is the text of its owner type's m_20676_.
		assertEquals(nitori.m_6095_().m_20676_().getString(), status(bed));
	}

	@Test
	void bedWithNoDataStaysUnbound() {
		var center = new BlockPos(40, 64, 88);
		start(HOUSE, center);
		var nitori = bedAndCharacter(center, Blocks.WHITE_BED, GLEntities.KAWASHIRO_NITORI.get());
		// After 40 ticks she still has no home, and the white bed inside the start reports the
		// bed_unbound key, compared as the raw key.
		host.tick(40);
		assertNull(nitori.getModule(HomeModule.class).orElseThrow().home());
		assertEquals("gensokyolegacy.info.bed_unbound", status(center.m_7918_(2, 0, 0)));
	}

	@Test
	void bedOutsideAStructureBindsNoOne() {
		var center = new BlockPos(40, 64, 168);
		// The same cyan bed as the first test but with no start placed, so she stays without a
		// home.
		var nitori = bedAndCharacter(center, Blocks.CYAN_BED, GLEntities.KAWASHIRO_NITORI.get());
		host.tick(40);
		assertNull(nitori.getModule(HomeModule.class).orElseThrow().home());
		assertEquals("gensokyolegacy.info.bed_unbound", status(center.m_7918_(2, 0, 0)));
	}

	@Test
	void nitoriVisitsMorichikasShopAndComesHome() {
		var center = new BlockPos(40, 64, 248);
		var home = start(HOUSE, center);
		var nitori = bedAndCharacter(center, Blocks.CYAN_BED, GLEntities.KAWASHIRO_NITORI.get());
		var shopCenter = new BlockPos(200, 64, 248);
		var shop = start(GLStructureGen.MORICHIKA_SHOP, shopCenter);
		bedAndCharacter(shopCenter, Blocks.BLUE_BED, GLEntities.MORICHIKA.get());
		host.tick(20);
		var visit = nitori.getModule(VisitModule.class).orElseThrow();
		// visitNearest with MORICHIKA_SHOP and 40 must succeed and pick this test's shop; right
		// after the call, with no tick between, she already stands within 25 of shopCenter by
		// m_123331_.
		assertTrue(visit.visitNearest(GLStructureGen.MORICHIKA_SHOP, 40));
		assertEquals(shop, visit.host());
		assertTrue(nitori.m_20183_().m_123331_(shopCenter) <= 25);
		// her chat at the shop is offered
		assertTrue(new VisitStructureCondition(GLStructureGen.MORICHIKA_SHOP).test(player, nitori));
		// 41 ticks, one more than the 40 given to visitNearest; afterwards the visit is over, she
		// still exists, her key is home again and she is within 25 of her bed.
		host.tick(41);
		assertFalse(visit.visiting());
		assertFalse(nitori.m_213877_());
		assertEquals(home, StructureKey.of(nitori).orElseThrow());
		assertTrue(nitori.m_20183_().m_123331_(center.m_7918_(2, 0, 0)) <= 25);
	}

	@Test
	void housedNitoriGoesToTheShopOnHerOwnAndStaysThere() {
		var center = new BlockPos(40, 64, 328);
		start(HOUSE, center);
		var nitori = bedAndCharacter(center, Blocks.CYAN_BED, GLEntities.KAWASHIRO_NITORI.get());
		var shopCenter = new BlockPos(200, 64, 328);
		var shop = start(GLStructureGen.MORICHIKA_SHOP, shopCenter);
		bedAndCharacter(shopCenter, Blocks.BLUE_BED, GLEntities.MORICHIKA.get());
		var visit = nitori.getModule(VisitModule.class).orElseThrow();
		// her idle task, between her walks at home, starts a visit one time in ten
		for (int i = 0; i < 20000 && !visit.visiting(); i++) host.tick(1);
		assertEquals(shop, visit.host());
		// Twenty checks 30 ticks apart, 600 ticks in all, each needing m_123331_ to shopCenter to
		// stay within 24 * 24 = 576; a failure prints her position.
		for (int i = 0; i < 20; i++) {
			host.tick(30);
			assertTrue(nitori.m_20183_().m_123331_(shopCenter) <= 24 * 24, nitori.m_20183_().toString());
		}
	}

}
