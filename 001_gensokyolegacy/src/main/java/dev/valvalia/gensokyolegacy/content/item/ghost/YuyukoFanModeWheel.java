/*
 * Client-side radial wheel for choosing the held fan's mode, with one entry per mode icon in
 * declaration order so a wheel index equals a mode ordinal. Picking an entry sends the index to
 * the server and sets the mode on the captured stack. The side icon shows the captured stack's
 * current mode, scaled to the screen and side panel, with its wrapped name when hovered.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.wheel.ItemWheelEntry;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class YuyukoFanModeWheel implements PersistentWheel<ItemWheelEntry> {

    /**
     * Captured when the wheel is built; select and renderIcon act on this stack, while isValid and
     * getIndex look up the held fan again each time.
     */
    private final ItemStack stack;

    public YuyukoFanModeWheel(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public boolean isValid(Player player) {
        ItemStack held = YuyukoFanSelectionListener.getHeldFan(player);
        return held != null && held.m_41720_() instanceof YuyukoFanItem;
    }

    @Override
    public List<ItemWheelEntry> getWheelContent() {
        return Arrays.stream(YuyukoFanMode.values())
                .map(m -> new ItemWheelEntry(YuyukoFanItem.iconStack(m)))
                .toList();
    }

    @Override
    public int getIndex(Player player) {
        ItemStack held = YuyukoFanSelectionListener.getHeldFan(player);
        // Returns -1 when no fan is held, and otherwise the mode ordinal, which matches the entry
        // order from getWheelContent.
        return held == null ? -1 : YuyukoFanItem.getMode(held).ordinal();
    }

    @Override
    public void select(int idx) {
        YuyukoFanMode[] values = YuyukoFanMode.values();
        if (idx < 0 || idx >= values.length) return;
        // The server gets the index to apply the mode on its own copy, and the client stack is set
        // too so the shown mode matches the choice.
        GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(idx));
        YuyukoFanItem.setMode(stack, values[idx]);
    }

    @Override
    public void renderIcon(GuiGraphics g, int x0, int y0, boolean left, float sideWidth, boolean hover) {
        ItemStack icon = YuyukoFanItem.iconStack(YuyukoFanItem.getMode(stack));
        // The icon is centred in the left panel or in the matching right panel measured from the
        // screen width.
        float cx = left ? sideWidth / 2 : g.m_280182_() - sideWidth / 2;
        // For example, x0 = 300 and y0 = 200 give s = min(200, 200) / 1.5 ≈ 133.3 and scale ≈
        // 3.33. With a side width of 100, size = min(50, 100) × 0.3 = 15 when hovered and 7.5
        // otherwise.
        float s = Math.min(x0 / 1.5f, y0) / 1.5f;
        float scale = s * 0.025f;
        float size = Math.min(sideWidth / 2, s * 0.75f) * (hover ? 0.3f : 0.15f);
        // Below 4 the icon would be too small, so it is skipped, but the hover text still draws.
        if (size > 4) {
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(cx, y0, 0);
            g.m_280168_().m_85841_(scale, scale, scale);
            // The 16-pixel item is drawn at -8, -8, which centres it on the translated point.
            g.m_280480_(icon, -8, -8);
            g.m_280168_().m_85849_();
        }
        if (hover) {
            int wx = left ? (int) (sideWidth / 2) : g.m_280182_() - (int) (sideWidth / 2);
            // The text starts below the icon at twice the icon size and is wrapped to the side
            // width minus 4.
            int wy = y0 + (int) size * 2;
            var font = Minecraft.m_91087_().f_91062_;
            Component claim = icon.m_41786_();
            var seq = font.m_92923_(claim, (int) (sideWidth - 4));
            for (FormattedCharSequence line : seq) {
                g.m_280649_(font, line, wx - font.m_92724_(line) / 2, wy, 0xFFFFFF, true);
                // font line height plus one pixel of spacing
                wy += 9 + 1;
            }
        }
    }

}
