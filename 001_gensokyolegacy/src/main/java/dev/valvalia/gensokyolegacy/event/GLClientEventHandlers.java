package dev.valvalia.gensokyolegacy.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class GLClientEventHandlers {

	/**
	 * Called by AbstractContainerScreenMixin once vanilla has drawn a slot. Nothing of the mod draws
	 * over slots yet.
	 */
	public static void onSlotRender(GuiGraphics g, ItemStack stack, Slot slot) {
	}

}
