/*
 * Sends block and character requests to the server through the mod's network handler and stores
 * each reply. Block replies go to BedInfoClientManager.data. Character replies go to the character
 * field, which CharacterInfoClientManager reads.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.UUID;

import net.minecraft.core.BlockPos;

import org.jetbrains.annotations.Nullable;

/**
 * Client side of the debug overlay's requests: asks the server about a block or a character,
 * and keeps the latest answers.
 */
public class InfoUpdateClientManager {

	/**
	 * The latest character (or door) lines.
	 */
	@Nullable
	static CharacterInfoToClient character;

	static void requestBed(BlockPos pos) {
		GensokyoLegacy.HANDLER.toServer(new BlockRequestToServer(pos));
	}

	static void requestCharacter(UUID id) {
		GensokyoLegacy.HANDLER.toServer(new CharacterRequestToServer(id));
	}

	static void handleBlockInfo(BlockInfoToClient info) {
		BedInfoClientManager.data = info;
	}

	static void handleCharacterInfo(CharacterInfoToClient info) {
		character = info;
	}

}
