/*
 * Draws the screen for HakkeroMenu. The background pass draws the layout sprite, then a fuel flame
 * cropped from the furnace texture above the "fuel" component. The label pass adds the mode's
 * block name, centred, below the "out5" component, and a progress overlay on each input slot for
 * its channel. A PICKUP click on the mode slot sends menu button 0 instead of the normal slot
 * click.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import dev.valvalia.l2library.base.menu.base.BaseContainerScreen;
import dev.valvalia.l2library.base.menu.base.MenuLayoutConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public class HakkeroScreen extends BaseContainerScreen<HakkeroMenu> {

	private static final ResourceLocation FLAME = new ResourceLocation("textures/gui/container/furnace.png");

	public HakkeroScreen(HakkeroMenu menu, Inventory plInv, Component title) {
		super(menu, plInv, title);
	}

	@Override
	protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
		f_97732_.advanceInterpolation();
		f_97732_.sprite.get().getRenderer(this).start(g);
		renderFuel(g);
	}

	private void renderFuel(GuiGraphics g) {
		float progress = f_97732_.getBurnProgress();
		if (progress <= 0) return;
		// Height runs 1 to about 14 for progress in (0, 1]; progress 0.5 gives 6.5 rounded by Mth,
		// plus 1.
		int height = Mth.m_14167_(progress * 13) + 1;
		MenuLayoutConfig.Rect slot = f_97732_.sprite.get().getComp("fuel");
		// Source v of 14 minus height keeps the flame's bottom part, so it grows upward from the
		// slot's top edge.
		g.m_280163_(FLAME, f_97735_ + slot.x, f_97736_ + slot.y - height, 176, 14 - height, 14, height, 256, 256);
	}

	@Override
	protected void m_280003_(GuiGraphics g, int mx, int my) {
		super.m_280003_(g, mx, my);
		// Render the control mode display
		MutableComponent mode = Component.m_237115_(f_97732_.getMode().block().m_7705_());
		int y = f_97732_.sprite.get().getComp("out5").y + 20;
		g.m_280614_(f_96547_, mode, (f_97726_ - f_96547_.m_92852_(mode)) / 2, y, 0x404040, false);
		// Render the progress bars
		for (Slot slot : f_97732_.f_38839_) {
			if (slot instanceof HakkeroMenu.InputSlot input) {
				HakkeroProgressBar.draw(g, slot.f_40220_, slot.f_40221_, f_97732_.getSmoothProgress(input.channel()));
			}
		}
	}

	@Override
	protected void m_6597_(Slot slot, int slotId, int mouseButton, ClickType clickType) {
		// Only PICKUP switches the mode; other click types on the mode slot get the default
		// handling.
		if (slot instanceof HakkeroMenu.ModeSlot && clickType == ClickType.PICKUP) {
			// Mode switching
			click(0);
		} else {
			super.m_6597_(slot, slotId, mouseButton, clickType);
		}
	}

}
