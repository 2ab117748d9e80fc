/*
 * Opens the doll's loadout menu for a server player, giving the menu the doll's own loadout, a
 * sync callback, and a check that ends the menu once the doll fails its test or the player moves
 * too far away.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.menu;

import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the loadout menu of a live doll: changes go straight into the doll's loadout.
 */
public class DollLoadoutProvider {

	/** Farther than this (blocks) from the doll, the menu closes. */
	private static final double REACH = 8;

	public static void open(ServerPlayer sp, DollEntity doll) {
		// The reach check compares against REACH squared, so 8 blocks becomes 64. The buffer
		// consumer writes the doll's m_19879_ int into the open-screen packet.
		NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, p) -> new DollLoadoutMenu(GLMisc.DOLL_LOADOUT.get(), wid, inv,
				doll.loadout(), doll::syncLoadoutMirror, pl -> doll.m_6084_() && pl.m_20280_(doll) <= REACH * REACH),
				doll.m_5446_()), buf -> buf.writeInt(doll.m_19879_()));
	}

}
