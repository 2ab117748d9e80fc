/*
 * HUD overlay that gathers debug lines from every IDebugOverlayWand stack the player carries and
 * draws them as long text. Nothing is drawn while a screen is open, when there is no player, or
 * when no wand added a line.
 */
package dev.valvalia.gensokyolegacy.content.client.debug;

import dev.valvalia.l2library.base.overlay.OverlayUtil;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class DebugOverlay implements IGuiOverlay {

	public void render(ForgeGui gui, GuiGraphics g, float partialTick, int width, int height) {
		if (Minecraft.m_91087_().f_91080_ != null) return;
		var player = Minecraft.m_91087_().f_91074_;
		if (player == null) return;
		var level = player.m_9236_();
		var lines = new ArrayList<Component>();
		long time = level.m_46467_();

		for (var stack : player.m_6167_()) {
			if (stack.m_41720_() instanceof IDebugOverlayWand wand) {
				wand.addTooltip(player, stack, lines, time);
			}
		}

		// Both of the player's stack lists are scanned in turn, so every matching stack in either
		// list adds its lines.
		for (var stack : player.m_6168_()) {
			if (stack.m_41720_() instanceof IDebugOverlayWand wand) {
				wand.addTooltip(player, stack, lines, time);
			}
		}
		if (lines.isEmpty()) return;
		int sw = g.m_280182_();
		int sh = g.m_280206_();
		// The text area is 60% of the screen width and 50% of its height, with 30% of the width as
		// the last OverlayUtil argument. Example: a 400x240 scaled screen gives 240, 120 and 120.
		int w = (int) (sw * 0.6);
		int h = (int) (sh * 0.5);
		var util = new OverlayUtil(g, w, h, (int) (sw * 0.3));
		util.renderLongText(Minecraft.m_91087_().f_91062_, lines);
	}

}
