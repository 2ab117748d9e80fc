// Stand-in for l2library's OverlayUtil (dev.valvalia.l2library.base.overlay): draws a tooltip-like box of lines on the HUD; nothing is drawn here.
package dev.valvalia.l2library.base.overlay;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class OverlayUtil {

    public OverlayUtil(GuiGraphics graphics, int x, int y, int maxW) {
    }

    public void renderLongText(Font font, List<Component> lines) {
    }

}
