/*
 * Draws a hakkero tooltip as a grid of bundle-texture slot frames, eight per row and at most three
 * rows, with each non-empty stack drawn inside its frame and a progress bar over each first-row
 * slot.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class ClientHakkeroTooltip implements ClientTooltipComponent {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/gui/container/bundle.png");
    private final HakkeroTooltip inv;

    public ClientHakkeroTooltip(HakkeroTooltip inv) {
        this.inv = inv;
    }

    @Override
    public int m_142103_() {
        return 56;
    }

    @Override
    public int m_142069_(Font font) {
        // The width is fixed at 144 pixels whatever the font or slot count; eight 18-pixel slots
        // also span exactly 144.
        return 9 * 16;
    }

    @Override
    public void m_183452_(Font font, int mx, int my, GuiGraphics g) {
        List<ItemStack> list = inv.slots();
        // At most 24 slots are drawn; index 13, for example, lands in column 5 and row 1, at mx +
        // 90 and my + 18.
        for (int i = 0; i < Math.min(24, list.size()); i++) {
            int x = mx + (i % 8) * 18;
            int y = my + (i / 8) * 18;
            renderSlot(font, x, y, g, list.get(i));
            // only the first row shows a progress bar
            if (i < 8) {
                HakkeroProgressBar.draw(g, x + 1, y + 1, inv.progress(i));
            }
        }
    }

    private static void renderSlot(Font font, int x, int y, GuiGraphics g, ItemStack stack) {
        g.m_280163_(TEXTURE, x, y, 0.0F, 0.0F, 18, 20, 128, 128);
        // An empty stack keeps its frame but skips the item drawing.
        if (stack.m_41619_()) {
            return;
        }
        g.m_280256_(stack, x + 1, y + 1, 0);
        g.m_280370_(font, stack, x + 1, y + 1);
    }
}
