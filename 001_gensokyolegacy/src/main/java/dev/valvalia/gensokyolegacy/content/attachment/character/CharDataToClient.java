/*
 * Network packet carrying one entity type's character data. When handled, it overwrites that
 * type's entry in the receiving player's character attachment.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.UUID;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public record CharDataToClient(EntityType<?> target, UUID player, CharacterData data) implements RecordPacketBase {

	public void handle(Player player) {
		// Uses replace, not a merge, so any earlier entry for the type is discarded; getOrCreate
		// first creates the attachment if the player has none.
		GLMeta.CHAR.type().getOrCreate(player).replace(target, data);
	}
}
