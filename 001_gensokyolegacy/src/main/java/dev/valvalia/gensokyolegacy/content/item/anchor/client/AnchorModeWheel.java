/*
 * Client-side wheel showing one icon per AnchorMode for the anchor stack it was built with.
 * Choosing an entry sends a SelectorSelectPacket with the index to the server and also sets the
 * mode on this stack at once, so the icon drawn from the stack shows the new mode right away.
 * Validity and the highlighted index come from whatever anchor the player currently holds.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor.client;

import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorItem;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorMode;
import dev.valvalia.gensokyolegacy.content.item.anchor.AnchorSelectionListener;
import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.wheel.ItemWheelEntry;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class AnchorModeWheel implements PersistentWheel<ItemWheelEntry> {
	private final ItemStack stack;

	public AnchorModeWheel(ItemStack stack) {
		this.stack = stack;
	}

	@Override
	public boolean isValid(Player player) {
		ItemStack held = AnchorSelectionListener.getHeldAnchor(player);
		return held != null && held.m_41720_() instanceof AnchorItem;
	}

	@Override
	public List<ItemWheelEntry> getWheelContent() {
		return Arrays.stream(AnchorMode.values()).map(mode -> new ItemWheelEntry(mode.icon())).toList();
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = AnchorSelectionListener.getHeldAnchor(player);
		// Returns -1 when no anchor is held, unlike the selector's getIndex, which falls back to
		// 0.
		return held == null ? -1 : AnchorItem.getMode(held).ordinal();
	}

	@Override
	public void select(int index) {
		AnchorMode[] modes = AnchorMode.values();
		// Out-of-range indices are dropped before anything is sent, so no packet goes out for a
		// mode that does not exist.
		if (index < 0 || index >= modes.length) {
			return;
		}
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(index));
		AnchorItem.setMode(stack, modes[index]);
	}

	@Override
	public void renderIcon(GuiGraphics graphics, int x0, int y0, boolean left, float sideWidth, boolean hover) {
		var icon = AnchorItem.getMode(stack).icon();
		// The icon is centered in its side strip: at half the side width on the left, or at screen
		// width minus half of it on the right.
		float cx = left ? sideWidth / 2 : graphics.m_280182_() - sideWidth / 2;
		float r = Math.min(x0 / 1.5F, y0) / 1.5F;
		float rs = r * .025f;
		// r0 grows when hovered; below 4 the icon is skipped. Example: sideWidth 100 and r 60 give
		// min(50, 45) * 0.3 = 13.5 when hovered.
		float r0 = Math.min(sideWidth / 2, r * .75f) * (hover ? .3f : .15f);
		if (r0 > 4) {
			graphics.m_280168_().m_85836_();
			graphics.m_280168_().m_252880_(cx, y0, 0);
			graphics.m_280168_().m_85841_(rs, rs, rs);
			graphics.m_280480_(icon, -8, -8);
			graphics.m_280168_().m_85849_();
		}
		if (hover) {
			int cx2 = left ? (int) (sideWidth / 2) : graphics.m_280182_() - (int) (sideWidth / 2);
			int ty = y0 + (int) r0 * 2;
			var font = Minecraft.m_91087_().f_91062_;
			var text = icon.m_41786_();
			// The hover label is the icon's name wrapped to the side width minus 4, each line
			// centered and placed one font line plus 1 below the last.
			for (var line : font.m_92923_(text, (int) (sideWidth - 4))) {
				graphics.m_280649_(font, line, cx2 - font.m_92724_(line) / 2, ty, 0xFFFFFF, true);
				ty += font.f_92710_ + 1;
			}
		}
	}
}
