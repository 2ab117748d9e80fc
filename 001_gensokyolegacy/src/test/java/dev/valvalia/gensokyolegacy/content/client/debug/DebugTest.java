/*
 * Checks that what a character's brain holds and how she regards the player reach the client when
 * the matching request packets go to the server. Each request replaces the lines in
 * InfoUpdateClientManager.character, so each half is read straight after its own request.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dev.valvalia.gensokyolegacy.content.attachment.character.CharDataHolder;
import dev.valvalia.gensokyolegacy.content.attachment.character.ReputationState;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLEntities;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.HostLauncher;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DebugTest {

	@TempDir
	static Path run;

	@Test
	void whatACharacterRemembersAndThinksReachesTheClient() throws Exception {
		var host = HostLauncher.load(run);
		var nitori = GLEntities.KAWASHIRO_NITORI.get().m_20615_(host.level);
		nitori.m_6034_(0.5, 64, 5.5);
		host.level.m_7967_(nitori);
		// One remembered position at 1, 64, 2 in the overworld gives the count 1 and one position
		// line.
		BrainUtils.setMemory(nitori, MemoryModuleType.f_26379_, Set.of(GlobalPos.m_122643_(Level.OVERWORLD, new BlockPos(1, 64, 2))));
		// No ticks run between the request and the read, so the reply must be in place as soon as
		// toServer returns.
		GensokyoLegacy.HANDLER.toServer(new DoorRequestToServer(nitori.m_20148_()));
		var lines = InfoUpdateClientManager.character.info();
		assertEquals("gensokyolegacy.info.doors_to_close(1)", lines.get(0).getString());
		assertEquals("minecraft:overworld 1, 64, 2", lines.get(1).getString());
		// her own lines: no bed, then what she thinks of the player
		GensokyoLegacy.HANDLER.toServer(new CharacterRequestToServer(nitori.m_20148_()));
		lines = InfoUpdateClientManager.character.info();
		assertEquals("gensokyolegacy.info.entity_unbound", lines.get(0).getString());
		var data = CharDataHolder.get(host.player, nitori).data();
		// The second line is built by ReputationState.toInfo from the same reputation and cap the
		// server stores for this player and Nitori.
		assertEquals(ReputationState.toInfo(data.reputation, data.reputationCap).getString(), lines.get(1).getString());
		nitori.m_146870_();
	}

}
