/*
 * Carries a glove item and a target UUID. It acts only for a ServerPlayer and a glove that
 * implements GloveTargeting, recording both with the level's m_46467_ value in that player's
 * GLOVE_TARGET data, which is created if absent.
 */
package dev.valvalia.gensokyolegacy.content.item.common.network;

import dev.valvalia.gensokyolegacy.content.item.common.GloveTargeting;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2serial.network.RecordPacketBase;

import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;

public record GloveTargetPacket(Item glove, UUID target) implements RecordPacketBase {
	public void handle(Player player) {
		if (player instanceof ServerPlayer sp && glove instanceof GloveTargeting) {
			GLMeta.GLOVE_TARGET.type().getOrCreate(sp).mark(glove, target, sp.m_9236_().m_46467_());
		}
	}
}
