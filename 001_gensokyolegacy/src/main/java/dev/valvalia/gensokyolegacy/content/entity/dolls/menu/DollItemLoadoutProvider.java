package dev.valvalia.gensokyolegacy.content.entity.dolls.menu;

import dev.valvalia.gensokyolegacy.content.attachment.doll.MutableDollInventory;
import dev.valvalia.gensokyolegacy.content.item.doll.DollItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMisc;
import dev.valvalia.l2screentracker.screen.source.PlayerSlot;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

/**
 * Opens the loadout menu of a doll item in one of the player's slots: changes are written to the
 * item's loadout (an empty loadout removes it), which never takes the item itself.
 */
public class DollItemLoadoutProvider {

	public static void open(ServerPlayer sp, PlayerSlot<?> slot) {
		var stack = slot.getItem(sp);
		if (!(stack.m_41720_() instanceof DollItem)) return;
		var loadout = new MutableDollInventory(GLItems.DOLL_LOADOUT.get(stack));
		NetworkHooks.openScreen(sp, new SimpleMenuProvider((wid, inv, p) -> new DollLoadoutMenu(GLMisc.DOLL_LOADOUT.get(),
				wid, inv, loadout, () -> GLItems.DOLL_LOADOUT.set(stack, loadout.isEmpty() ? null : loadout.toInventory()),
				pl -> slot.getItem(pl) == stack) {
			@Override
			protected boolean mayHold(ItemStack other) {
				return other != stack;
			}
		}, stack.m_41786_()), buf -> {
		});
	}

}
