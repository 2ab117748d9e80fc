/*
 * Server-side handler that lists the global positions held in a brain memory of a
 * SmartYoukaiEntity. It sends them back through CharacterInfoToClient.ofDoor. Any YoukaiEntity
 * gets a reply, even when the list is empty.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.util.BrainUtils;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.player.Player;

public record DoorRequestToServer(UUID id) implements RecordPacketBase {

	@Override
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp) {
			if (sp.m_284548_().m_8791_(id) instanceof YoukaiEntity e) {
				var doors = new ArrayList<Component>();
				// Only SmartYoukaiEntity has this memory read; other types, or an absent memory,
				// get a reply with an empty list and a count of 0.
				if (e instanceof SmartYoukaiEntity ye) {
					var set = BrainUtils.getMemory(ye, MemoryModuleType.f_26379_);
					if (set != null) {
						for (var gpos : set) {
							// Each position becomes one gray line with two space-separated parts,
							// one from its dimension key and one from its block position.
							doors.add(Component.m_237113_("%s %s".formatted(gpos.m_122640_().m_135782_(), gpos.m_122646_().m_123344_()))
									.m_130940_(ChatFormatting.GRAY));
						}
					}
				}
				GensokyoLegacy.HANDLER.toClientPlayer(CharacterInfoToClient.ofDoor(doors), sp);
			}
		}
	}

}
