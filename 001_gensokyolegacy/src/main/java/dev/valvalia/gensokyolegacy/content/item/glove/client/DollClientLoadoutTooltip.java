/*
 * Tooltip image for an InvTooltip: a grid of w by h slots, each 18 pixels, with stacks placed left
 * to right and then row by row.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.item.common.InvTooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;

/**
 * Draws an InvTooltip's stacks as a grid of w by h slots, row by row; a doll's loadout is one row
 * of main hand, off hand, core and cloth.
 */
public record DollClientLoadoutTooltip(InvTooltip inv) implements ClientTooltipComponent {

	@Override
	public int m_142103_() {
		// Two extra pixels below the rows; width has no padding. With w 4 and h 1 the image is 72
		// by 20.
		return inv.h() * 18 + 2;
	}

	@Override
	public int m_142069_(Font font) {
		return inv.w() * 18;
	}

	@Override
	public void m_183452_(Font font, int x, int y, GuiGraphics g) {
		var list = inv.list();
		// Stacks beyond w times h are not drawn. When w or h is 0 the loop never runs, so the
		// modulo below never divides by zero.
		for (int i = 0; i < Math.min(list.size(), inv.w() * inv.h()); i++) {
			// Empty slots stay blank.
			if (list.get(i).m_41619_()) continue;
			// With w 4, i 5 lands in column 1 of row 1: x plus 19, y plus 19.
			int sx = x + i % inv.w() * 18 + 1, sy = y + i / inv.w() * 18 + 1;
			g.m_280256_(list.get(i), sx, sy, 0);
			g.m_280370_(font, list.get(i), sx, sy);
		}
	}

}
