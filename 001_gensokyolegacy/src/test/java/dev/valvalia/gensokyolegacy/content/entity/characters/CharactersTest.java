/*
 * Runs the registered characters in a freshly loaded host level and checks their stats, liveness,
 * right-click dialog and natural spawn rules. Every test reloads the host from the shared temp
 * directory and spawns entities through the spawn helper. Each entity is discarded once its test
 * is done with it, so that no later test sees it.
 */
package dev.valvalia.gensokyolegacy.content.entity.characters;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tterrag.registrate.util.entry.EntityEntry;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.core.ServerCharacterDialogManager;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CharactersTest {

	/**
	 * Static so that one temp directory serves every test; each test loads its own host from it.
	 */
	@TempDir
	static Path run;

	/**
	 * Creates the entity in the host level, passes x, 64 and z to m_6034_, and adds it with
	 * m_7967_, so callers pick only the column.
	 */
	private static <T extends YoukaiEntity> T spawn(HostLauncher host, EntityEntry<T> entry, double x, double z) {
		T e = entry.get().create(host.level);
		e.m_6034_(x, 64, z);
		host.level.m_7967_(e);
		return e;
	}

	@Test
	void everyCharacterSpawnsWithItsAttributesAndLives() throws Exception {
		var host = HostLauncher.load(run);
		int i = 0;
		for (var entry : List.<EntityEntry<? extends YoukaiEntity>>of(GLEntities.REIMU, GLEntities.MARISA,
				GLEntities.IZAYOI_SAKUYA, GLEntities.ALICE, GLEntities.MORICHIKA, GLEntities.IBUKI_SUIKA,
				GLEntities.KAWASHIRO_NITORI, GLEntities.HIJIRI_BYAKUREN, GLEntities.HOUJUU_NUE,
				GLEntities.MURASA_MINAMITSU)) {
			// i is read before the increment, so the ten characters stand four blocks apart: x =
			// 100, 104, … 136.
			var e = spawn(host, entry, 100 + 4 * i++, 100);
			assertEquals(40, e.m_21233_(), entry.getId().toString());
			assertEquals(0.3, e.m_21133_(Attributes.f_22279_), 1e-9);
			host.tick(5);
			// After five ticks the entity must still pass m_6084_, and looking up its own id must
			// return that same instance.
			assertTrue(e.m_6084_() && host.level.m_6815_(e.m_19879_()) == e, entry.getId().toString());
			e.m_146870_();
		}
		// the gift and party-gift tables are found by the entity id
		assertEquals("hakurei_reimu", BuiltInRegistries.ENTITY_TYPE.m_7981_(GLEntities.REIMU.get()).m_135815_());
	}

	@Test
	void rightClickOpensHerDialog() throws Exception {
		var host = HostLauncher.load(run);
		var suika = spawn(host, GLEntities.IBUKI_SUIKA, 2, 0.5);
		suika.interact(host.player, InteractionHand.MAIN_HAND);
		assertSame(suika, ServerCharacterDialogManager.talkingTo(host.player));
		// Closing the dialog leaves no open conversation on the shared player for the next test.
		ServerCharacterDialogManager.close(host.player);
		suika.m_146870_();
	}

	@Test
	void charactersSpawnOnLitAnimalGroundOnly() throws Exception {
		var host = HostLauncher.load(run);
		var type = GLEntities.REIMU.get();
		var level = host.level;
		var random = level.m_213780_();
		// grass is animal ground, stone is not
		level.m_46597_(new BlockPos(-50, 63, -50), Blocks.f_50440_.m_49966_());
		level.m_46597_(new BlockPos(-60, 63, -60), Blocks.STONE.m_49966_());
		level.m_46597_(new BlockPos(-70, 63, -70), Blocks.f_50440_.m_49966_());
		level.m_46597_(new BlockPos(-70, 70, -70), Blocks.STONE.m_49966_());
		assertEquals(SpawnPlacements.Type.ON_GROUND, SpawnPlacements.m_21752_(type));
		assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(-50, 64, -50), random));
		assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(-60, 64, -60), random));
		// under a roof it is dark: only spawns that ignore light may happen there
		assertFalse(SpawnPlacements.m_217074_(type, level, MobSpawnType.NATURAL, new BlockPos(-70, 64, -70), random));
		// The roofed grass fails for NATURAL but passes for SPAWNER, which is the light exemption
		// the comment above states.
		assertTrue(SpawnPlacements.m_217074_(type, level, MobSpawnType.SPAWNER, new BlockPos(-70, 64, -70), random));
	}

}
