/*
 * Draws a translucent overlay over a 16-pixel slot that fills upward from the bottom as progress
 * grows, drawing nothing at zero or below.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;

public final class HakkeroProgressBar {

	private HakkeroProgressBar() {
	}

	public static void draw(GuiGraphics g, int x, int y, float progress) {
		if (progress <= 0) {
			return;
		}
		// With progress 0.25 the top sits about 12 pixels down and the bar spans about 4, ending
		// at the slot's bottom edge.
		int y0 = y + Mth.m_14143_(16 * (1 - progress));
		int y1 = y0 + Mth.m_14167_(16 * progress);
		g.m_285944_(RenderType.m_286086_(), x, y0, x + 16, y1, Integer.MAX_VALUE);
	}

}
