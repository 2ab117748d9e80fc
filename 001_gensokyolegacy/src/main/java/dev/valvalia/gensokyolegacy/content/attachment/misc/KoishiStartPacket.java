/*
 * Packet carrying an action type and a position. Handling forwards both to
 * ClientCapHandler.koishiAttack, where START plays a sound and PARTICLE starts particles from pos.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public record KoishiStartPacket(
		KoishiStartPacket.Type type,
		Vec3 pos
) implements RecordPacketBase {

	public enum Type {
		START, PARTICLE
	}

	@Override
	public void handle(Player player) {
		ClientCapHandler.koishiAttack(type, pos);
	}

}
