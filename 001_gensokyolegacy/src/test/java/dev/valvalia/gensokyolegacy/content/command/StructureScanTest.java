/*
 * Runs the mod's structure_scan command through the server's dispatcher as the host's player and
 * reads the last chat message the player received. One test checks that an unknown structure id is
 * reported with result 0 and that a source at level 0 cannot run the command. The other starts a
 * real scan and ticks the host until the final message arrives.
 */
package dev.valvalia.gensokyolegacy.content.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StructureScanTest {

	@TempDir
	static Path run;

	@Test
	void scanCommandIsForOperatorsAndNamesTheStructureItCannotScan() throws Exception {
		var host = HostLauncher.load(run);
		var commands = host.server.m_129892_().m_82094_();
		// The source at level 2 runs the command and gets result 0, while the guest built at level
		// 0 gets CommandSyntaxException, so the command is gated by that level.
		var op = new CommandSourceStack(host.player, host.level, host.player.m_20182_(), 2);
		assertEquals(0, commands.execute("gensokyolegacy structure_scan gensokyolegacy:nowhere 4 first", op));
		var said = host.player.received.get(host.player.received.size() - 1).getString();
		assertEquals("Not a structure that can be scanned: gensokyolegacy:nowhere", said);
		var guest = new CommandSourceStack(host.player, host.level, host.player.m_20182_(), 0);
		assertThrows(CommandSyntaxException.class, () -> commands.execute("gensokyolegacy structure_scan gensokyolegacy:nowhere 4 all", guest));
	}

	// in the host's overworld, one plains biome on the stand-in, the scan runs to its end and finds no temple
	@Test
	void scanOfTheOverworldFindsNoTemple() throws Exception {
		var host = HostLauncher.load(run);
		var op = new CommandSourceStack(host.player, host.level, host.player.m_20182_(), 2);
		assertEquals(1, host.server.m_129892_().m_82094_().execute("gensokyolegacy structure_scan gensokyolegacy:myouren_temple 2 all", op));
		String said = "";
		// The scan reports over later ticks, so the loop ticks once every 10 ms until the last
		// message holds the result or the failure text, giving up after 30 seconds; the assertion
		// then shows the last message in either case.
		for (long end = System.currentTimeMillis() + 30_000; !said.contains("start(s) within") && !said.contains("scan failed")
				&& System.currentTimeMillis() < end; Thread.sleep(10)) {
			host.tick(1);
			said = host.player.received.get(host.player.received.size() - 1).getString();
		}
		assertTrue(said.startsWith("gensokyolegacy:myouren_temple: 0 start(s) within 2 region rings"), said);
	}

}
