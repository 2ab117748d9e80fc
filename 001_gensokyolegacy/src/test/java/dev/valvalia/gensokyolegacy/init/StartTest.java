/*
 * Boots the mod in a test host and checks four things: loading fills the sound and particle
 * registries, a server config file on disk sets the values the code reads, a persistent scheduled
 * task runs once per server tick until it reports done, and block tags bind from data-pack tag
 * files. Each test begins by calling HostLauncher.load on the shared temporary directory. Every
 * later step then reads the registries, configs or scheduler that this load has set up.
 */
package dev.valvalia.gensokyolegacy.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.valvalia.gensokyolegacy.compat.l2lib.SchedulerHandler;
import dev.valvalia.gensokyolegacy.init.data.GLModConfig;
import dev.valvalia.gensokyolegacy.init.registrate.GLParticles;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;

import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.HostLauncher;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {

	/**
	 * Static, so JUnit makes one directory for the whole class: every test loads the host into the
	 * same place, and the config test makes its world folder inside it.
	 */
	@TempDir
	static Path run;

	@Test
	void loadingTheModFillsItsRegistries() throws Exception {
		var host = HostLauncher.load(run);
		assertTrue(host.mods.contains(GensokyoLegacy.MODID));
		// Each registry lookup must give back the very object that the mod's holder returns, once
		// under the id built by GensokyoLegacy.loc and once under a gensokyolegacy id written out
		// by hand.
		var sounds = BuiltInRegistries.registry(Registries.SOUND_EVENT);
		assertEquals(GLSounds.DIALOG_CHAT_YOUNG.get(), sounds.get(GensokyoLegacy.loc("dialog_chat_young")));
		var particles = BuiltInRegistries.registry(Registries.PARTICLE_TYPE);
		assertEquals(GLParticles.SPEAR.get(), particles.get(new ResourceLocation("gensokyolegacy", "spear")));
	}

	@Test
	void serverConfigFileSetsWhatTheCodeReads() throws Exception {
		HostLauncher.load(run);
		var config = ModLoadingContext.getConfigs().stream()
				.filter(e -> e.getModId().equals(GensokyoLegacy.MODID) && e.getType() == ModConfig.Type.SERVER)
				.findFirst().orElseThrow();
		Path world = Files.createTempDirectory(run, "world");
		// Named by config.getFileName() so that load finds the file in the world folder; the test
		// takes the 8 it expects for partyScanDistance to be the default that the out-of-range
		// 1000 leaves in place.
		Files.writeString(world.resolve(config.getFileName()), """
				[party]
				partyGuestRadius = 30
				# out of range: the default stays
				partyScanDistance = 1000
				""");
		config.load(world);
		assertEquals(30, GLModConfig.SERVER.partyGuestRadius.get());
		assertEquals(8, GLModConfig.SERVER.partyScanDistance.get());
	}

	@Test
	void scheduledTaskRunsEachServerTickUntilDone() throws Exception {
		var host = HostLauncher.load(run);
		var calls = new AtomicInteger();
		// The task reports done on its third call, so over five ticks it is called on ticks one,
		// two and three and never again, leaving the count at 3.
		SchedulerHandler.schedulePersistent(() -> calls.incrementAndGet() == 3);
		host.tick(5);
		assertEquals(3, calls.get());
	}

	@Test
	void tagsAreBoundFromTheDataPacksTagFiles() throws Exception {
		HostLauncher.load(run);
		// the host's minecraft:flowers names #minecraft:small_flowers, which holds the poppy
		assertTrue(Blocks.POPPY.m_49966_().is(BlockTags.FLOWERS));
		// a later file's replace drops the dirt; an entry that is not required may be missing
		TagLoader.bind(BuiltInRegistries.BLOCK, Map.of(new ResourceLocation("test", "blocks/optional"), List.of(
				JsonParser.parseString("{\"values\": [\"minecraft:dirt\"]}"),
				JsonParser.parseString("{\"replace\": true, \"values\": [\"minecraft:stone\", {\"id\": \"test:none\", \"required\": false}]}")),
				new ResourceLocation("test", "blocks/broken"), List.of(JsonParser.parseString("{\"values\": [\"minecraft:stone\", \"test:none\"]}")),
				new ResourceLocation("test", "blocks/outer"), List.of(JsonParser.parseString("{\"values\": [\"#test:broken\"]}"))));
		assertTrue(Blocks.STONE.m_49966_().is(tag("optional")));
		assertFalse(Blocks.DIRT.m_49966_().is(tag("optional")));
		// a missing required entry leaves its tag unbound, and the tag naming it
		assertTrue(BuiltInRegistries.BLOCK.getTag(tag("broken")).isEmpty());
		assertTrue(BuiltInRegistries.BLOCK.getTag(tag("outer")).isEmpty());
	}

	/**
	 * Keys in the test namespace, matching the ids passed to TagLoader.bind above, so these
	 * lookups find the tags bound there.
	 */
	private static TagKey<net.minecraft.world.level.block.Block> tag(String name) {
		return TagKey.create(Registries.BLOCK, new ResourceLocation("test", name));
	}

}
