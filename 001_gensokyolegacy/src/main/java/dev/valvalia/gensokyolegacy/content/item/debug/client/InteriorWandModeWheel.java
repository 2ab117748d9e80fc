/*
 * Provides a selector wheel for the interior wand's modes, with one icon entry for each
 * InteriorWandMode in declaration order. isValid and getIndex look up the held wand again on every
 * call, while select and renderIcon work on the stack captured when the wheel was built. Picking
 * an entry sends the index to the server and also writes the mode onto that stack on the calling
 * side. renderIcon draws the icon of the captured stack's current mode and can add its wrapped
 * display name below it.
 */
package dev.valvalia.gensokyolegacy.content.item.debug.client;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandItem;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandMode;
import dev.valvalia.gensokyolegacy.content.item.debug.InteriorWandSelectionListener;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.wheel.ItemWheelEntry;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Wheel for picking the interior wand mode. */
public class InteriorWandModeWheel implements PersistentWheel<ItemWheelEntry> {

	/**
	 * This stack is captured once at construction, and select writes to it directly, so the wheel
	 * must be rebuilt if the held wand stack changes.
	 */
	private final ItemStack stack;

	public InteriorWandModeWheel(ItemStack stack) {
		this.stack = stack;
	}

	@Override
	public boolean isValid(Player player) {
		return InteriorWandSelectionListener.getHeldWand(player) != null;
	}

	@Override
	public List<ItemWheelEntry> getWheelContent() {
		return Arrays.stream(InteriorWandMode.values())
				.map(mode -> new ItemWheelEntry(InteriorWandItem.iconStack(mode)))
				.toList();
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = InteriorWandSelectionListener.getHeldWand(player);
		// Returns -1 when no wand is held, and otherwise returns the ordinal of the held wand's
		// mode, which matches its position in getWheelContent.
		return held == null ? -1 : InteriorWandItem.getMode(held).ordinal();
	}

	@Override
	public void select(int index) {
		InteriorWandMode[] vals = InteriorWandMode.values();
		// An out-of-range index returns here, so it sends no packet and changes no mode.
		if (index < 0 || index >= vals.length) {
			return;
		}
		// The packet carries only the index. The setMode call after it updates the captured stack
		// at once, without waiting for the server.
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(index));
		InteriorWandItem.setMode(this.stack, vals[index]);
	}

	@Override
	public void renderIcon(GuiGraphics g, int x0, int y0, boolean left, float width, boolean render_text) {
		ItemStack is = InteriorWandItem.iconStack(InteriorWandItem.getMode(this.stack));
		float x = left ? width / 2 : g.m_280182_() - width / 2;
		// For example, x0=150, y0=90 gives s0t=min(100,90)/1.5=60 and rs=1.5. With text and
		// width=100, s0=min(50,45)*0.3=13.5.
		float s0t = Math.min(x0 / 1.5f, y0) / 1.5F;
		float scl = 1 / 40f;
		float rs = s0t * scl;
		float ss = render_text ? 0.3f : 0.15f;
		float s0 = Math.min(width / 2, s0t * 0.75F) * ss;
		// The icon is drawn only when the computed size s0 is above 4. With ss=0.15 and no text, a
		// small wheel can skip the icon entirely.
		if (s0 > 4) {
			g.m_280168_().m_85836_();
			g.m_280168_().m_252880_(x, y0, 0);
			g.m_280168_().m_85841_(rs, rs, rs);
			g.m_280480_(is, -8, -8);
			g.m_280168_().m_85849_();
		}
		if (render_text) {
			int align = left ? (int) (width / 2) : g.m_280182_() - (int) (width / 2);
			// The text starts twice the truncated s0 below y0. With s0=13.5 that is y0+26.
			int base = y0 + (int) s0 * 2;
			Font cachedFont = Minecraft.m_91087_().f_91062_;
			Component cachedName = is.m_41786_();
			// The name is wrapped to four pixels less than the width, and each line is centred on
			// align before moving down by the font height plus one.
			List<FormattedCharSequence> lines = cachedFont.m_92923_(cachedName, (int) (width - 4));
			int h = base;
			for (var e : lines) {
				g.m_280649_(cachedFont, e, align - cachedFont.m_92724_(e) / 2, h, 0xFFFFFF, true);
				h += cachedFont.f_92710_ + 1;
			}
		}
	}
}
