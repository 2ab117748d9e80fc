// Stand-in for Minecraft's ClientTooltipComponent (net.minecraft.client.gui.screens.inventory.tooltip): a drawn part of a tooltip.
package net.minecraft.client.gui.screens.inventory.tooltip;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

public interface ClientTooltipComponent {

    /** getHeight */
    int m_142103_();

    /** getWidth */
    int m_142069_(Font font);

    /** create: a line of tooltip text; text is measured and drawn by the font, so nothing of it is kept here */
    static ClientTooltipComponent m_169948_(net.minecraft.util.FormattedCharSequence text) {
        return new ClientTooltipComponent() {
            public int m_142103_() {
                return 10;
            }

            public int m_142069_(Font font) {
                // Always 0, where Minecraft's text line is as wide as the font measures it.
                return 0;
            }
        };
    }

    /** renderImage */
    default void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
    }
}
