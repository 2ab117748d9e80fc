/*
 * Presents a devil scroll's modes as a selection wheel, with one entry per DevilScrollMode
 * constant in declaration order, so a wheel index equals a mode ordinal. isValid and getIndex look
 * at whatever scroll DevilScrollSelectionListener reports as held, while select and renderIcon
 * work on the stack given to the constructor. select sends the chosen index to the server in a
 * SelectorSelectPacket and also writes the mode onto that stack locally. renderIcon draws the
 * stack's current mode icon in the side panel and, when hovered, its wrapped name below it.
 */
package dev.valvalia.gensokyolegacy.content.item.devil.client;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollMode;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollSelectionListener;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.wheel.ItemWheelEntry;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Mode wheel of a devil scroll. {@link #select} sends the choice to the
 * server and flips the local stack's mode directly.
 */
public class DevilScrollModeWheel implements PersistentWheel<ItemWheelEntry> {

	/**
	 * The stack captured at construction; select writes to it and renderIcon reads it, whatever
	 * getHeldScroll returns later.
	 */
	private final ItemStack stack;

	public DevilScrollModeWheel(ItemStack stack) {
		this.stack = stack;
	}

	@Override
	public boolean isValid(Player player) {
		// The wheel stays valid only while getHeldScroll yields a stack whose m_41720_ result is a
		// DevilScrollItem; a null result makes it invalid.
		var held = DevilScrollSelectionListener.getHeldScroll(player);
		return held != null && held.m_41720_() instanceof DevilScrollItem;
	}

	@Override
	public List<ItemWheelEntry> getWheelContent() {
		// Entries follow DevilScrollMode.values() order, which is what lets getIndex use ordinal()
		// and select index values[i] directly.
		return Arrays.stream(DevilScrollMode.values())
				.map(m -> new ItemWheelEntry(m.icon()))
				.toList();
	}

	@Override
	public int getIndex(Player player) {
		var held = DevilScrollSelectionListener.getHeldScroll(player);
		// -1 when nothing is held; otherwise the stored mode's ordinal, e.g. the third declared
		// constant gives 2.
		return held == null ? -1 : DevilScrollItem.getMode(held).ordinal();
	}

	@Override
	public void select(int i) {
		var values = DevilScrollMode.values();
		// Out-of-range indices return before anything is sent, so neither the server nor the local
		// stack sees an invalid mode.
		if (i < 0 || i >= values.length) return;
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(i));
		// Writing the mode locally as well as sending it lets renderIcon show the new choice
		// without waiting for the server.
		DevilScrollItem.setMode(stack, values[i]);
	}

	@Override
	public void renderIcon(GuiGraphics g, int x0, int y0, boolean left, float sideWidth, boolean hover) {
		var current = DevilScrollItem.getMode(stack);
		// Horizontal centre of the side panel: sideWidth/2 from the left edge, or that far in from
		// the m_280182_ width on the right side.
		float cx = left ? sideWidth / 2 : g.m_280182_() - sideWidth / 2;
		// Worked example: x0 = 150, y0 = 80 gives d = min(100, 80) = 80, r ≈ 53.3, ir ≈ 1.33 and
		// cr = min(sideWidth/2, 40).
		float d = Math.min((float) x0 / 1.5f, y0);
		float r = d / 1.5f;
		float ir = r * 0.025f;
		float cr = Math.min(sideWidth / 2, r * 0.75f);
		float cs = hover ? 0.3f : 0.15f;
		float size = cr * cs;
		// With cr = 40 the size is 6 unhovered and 12 hovered, so the icon is drawn; with cr = 20
		// unhovered the size is 3 and the icon is skipped. The scale applied is ir, not size.
		if (size > 4) {
			g.m_280168_().m_85836_();
			g.m_280168_().m_252880_(cx, y0, 0);
			g.m_280168_().m_85841_(ir, ir, ir);
			g.m_280480_(current.icon(), -8, -8);
			g.m_280168_().m_85849_();
		}
		if (hover) {
			// Each wrapped line is centred on the panel centre, starts twice the truncated size
			// below y0 and advances by the font line height plus one; lines wrap at sideWidth - 4.
			int text_x = left ? (int) (sideWidth / 2) : g.m_280182_() - (int) (sideWidth / 2);
			int text_y = y0 + (int) size * 2;
			var font = Minecraft.m_91087_().f_91062_;
			var comp = current.icon().m_41786_();
			for (var str : font.m_92923_(comp, (int) (sideWidth - 4))) {
				g.m_280649_(font, str, text_x - font.m_92724_(str) / 2, text_y, 0xFFFFFF, true);
				text_y += font.f_92710_ + 1;
			}
		}
	}
}
