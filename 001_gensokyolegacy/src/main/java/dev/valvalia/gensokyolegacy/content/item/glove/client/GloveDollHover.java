/*
 * Client-side helpers to tell whether a player holds a doll glove in either hand and which doll
 * the local player is aiming at.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveSelectionListener;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.EntityHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Client side: which doll a glove holder is pointing at.
 */
public class GloveDollHover {

	public static boolean gloveInHand(Player player) {
		return DollGloveSelectionListener.getHeldGlove(player) != null;
	}

	/**
	 * The doll under the crosshair while the local player holds a glove; null otherwise.
	 */
	@Nullable
	public static DollEntity hoveredDoll() {
		var mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null || !gloveInHand(mc.f_91074_)) return null;
		// Uses the client's last crosshair hit, so only a doll directly under the crosshair
		// counts; a block hit or a miss gives null.
		return mc.f_91077_ instanceof EntityHitResult hit && hit.m_82443_() instanceof DollEntity doll ? doll : null;
	}

}
