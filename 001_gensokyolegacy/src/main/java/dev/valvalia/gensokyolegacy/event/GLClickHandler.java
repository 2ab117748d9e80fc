/*
 * Handles screen clicks on InvClickItem stacks on the server. isAllowed admits only those stacks.
 * handle passes the clicking player and the clicked slot to the item's handleClick, then calls
 * update on the container from the click result.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.gensokyolegacy.content.item.common.InvClickItem;
import dev.valvalia.l2screentracker.click.writable.ClickedPlayerSlotResult;
import dev.valvalia.l2screentracker.click.writable.WritableStackClickHandler;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GLClickHandler extends WritableStackClickHandler {

	public GLClickHandler(ResourceLocation rl) {
		super(rl);
	}

	@Override
	protected void handle(ServerPlayer sp, ClickedPlayerSlotResult res) {
		if (res.stack().m_41720_() instanceof InvClickItem item) {
			item.handleClick(sp, res.slot());
			res.container().update();
		}
	}

	@Override
	public boolean isAllowed(ItemStack stack) {
		return stack.m_41720_() instanceof InvClickItem;
	}

}
