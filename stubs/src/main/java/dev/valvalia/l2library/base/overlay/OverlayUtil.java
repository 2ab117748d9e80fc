// Stand-in for l2library's OverlayUtil (dev.valvalia.l2library.base.overlay): draws a tooltip-like box of lines on the HUD, a line under the other.
package dev.valvalia.l2library.base.overlay;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class OverlayUtil {

    private final GuiGraphics graphics;
    private final int x, y;

    public OverlayUtil(GuiGraphics graphics, int x, int y, int maxW) {
        this.graphics = graphics;
        this.x = x;
        this.y = y;
    }

    /** Draws the parts one under the other. */
    public void renderTooltipInternal(Font font, List<net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent> parts) {
        int top = y;
        for (var part : parts) {
            part.m_183452_(font, x, top, graphics);
            top += part.m_142103_();
        }
    }

    public void renderLongText(Font font, List<Component> lines) {
        for (int i = 0; i < lines.size(); i++)
            graphics.m_280614_(font, lines.get(i), x, y + i * (font.f_92710_ + 1), 0xFFFFFFFF, false);
    }

}
