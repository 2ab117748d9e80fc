/*
 * Shows a HUD tooltip for the doll that GloveDollHover reports, but only when no screen is open
 * and a local player exists. The tooltip has the doll's name and a 4-by-1 grid of its main hand,
 * off hand, core and cloth loadout items.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.item.common.InvTooltip;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;
import dev.valvalia.l2library.base.overlay.OverlayUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class DollGloveOverlay implements IGuiOverlay {

	@Override
	public void render(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
		var mc = Minecraft.m_91087_();
		if (mc.f_91080_ != null || mc.f_91074_ == null) return;
		var doll = GloveDollHover.hoveredDoll();
		if (doll == null) return;
		List<ClientTooltipComponent> tip = new ArrayList<>();
		tip.add(ClientTooltipComponent.m_169948_(doll.m_5446_().m_7532_()));
		tip.add(new DollClientLoadoutTooltip(new InvTooltip(List.of(
				doll.getLoadoutItem(DollSlot.MAIN_HAND), doll.getLoadoutItem(DollSlot.OFF_HAND),
				doll.getLoadoutItem(DollSlot.CORE), doll.getLoadoutItem(DollSlot.CLOTH)), 4, 1)));
		// The tooltip is positioned at 60% of the screen width and limited to a quarter of it.
		new OverlayUtil(g, Math.round(g.m_280182_() * 0.6f), -1, Math.round(g.m_280182_() * 0.25f))
				.renderTooltipInternal(mc.f_91062_, tip);
	}
}
