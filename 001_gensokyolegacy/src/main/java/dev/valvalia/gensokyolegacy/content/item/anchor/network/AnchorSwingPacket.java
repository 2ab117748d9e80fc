/*
 * Server handling of an empty-air anchor swing sent by the client. handle checks the sender again
 * and finds where the swing lands. It then runs AnchorStorm.melee there with the same radius as an
 * entity hit.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor.network;

import dev.valvalia.gensokyolegacy.content.entity.misc.anchor.AnchorStorm;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.l2serial.network.RecordPacketBase;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * An anchor swung at nothing (left-click in the air), which only the client sees. The server
 * smashes where the swing lands: the block looked at, or the end of the player's reach.
 */
public record AnchorSwingPacket() implements RecordPacketBase {

	/**
	 * The same radius as the anchor's melee hit on an entity.
	 */
	private static final double MELEE_RADIUS = 3;

	public void handle(Player player) {
		// Ignored unless it arrives on the server.
		if (!(player instanceof ServerPlayer sp)) return;
		// The held item may have changed since the client sent the swing, so it is checked again.
		var stack = sp.m_21205_();
		// Linked anchors are left alone here.
		if (!(stack.m_41720_() instanceof AnchorItem) || AnchorItem.isLinked(stack)) return;
		// Traces without fluids, one partial tick ahead. On a miss the location is the point at
		// full block reach, so the smash never lands farther than the player could reach.
		var at = sp.pick(sp.getBlockReach(), 1, false).m_82450_();
		AnchorStorm.melee(sp, at, MELEE_RADIUS);
	}

}
