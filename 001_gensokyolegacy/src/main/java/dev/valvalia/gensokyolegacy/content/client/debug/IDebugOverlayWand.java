/*
 * Marks items that add their own lines to the debug overlay, given the player, the stack and the
 * time.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * An item that, held or worn, adds lines to the debug overlay.
 */
public interface IDebugOverlayWand {

	void addTooltip(Player player, ItemStack stack, List<Component> lines, long time);

}
