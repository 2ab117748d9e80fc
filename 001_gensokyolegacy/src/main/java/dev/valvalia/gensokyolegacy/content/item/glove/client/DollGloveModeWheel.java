/*
 * Builds a radial-wheel page that lets the player pick a mode for one glove stack. The entries
 * come from DollGloveClientModes.available, based on the stack's current mode. Selecting an entry
 * sends the chosen ordinal to the server and writes it to the local stack. getIndex highlights the
 * glove the player currently holds.
 */
package dev.valvalia.gensokyolegacy.content.item.glove.client;

import dev.valvalia.gensokyolegacy.content.item.common.network.SelectorSelectPacket;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveItem;
import dev.valvalia.gensokyolegacy.content.item.glove.DollGloveSelectionListener;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.l2itemselector.wheel.PersistentWheel;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class DollGloveModeWheel implements PersistentWheel<DollGloveModeEntry> {

	/**
	 * Content, selection and the hover label read the mode from this captured stack. isValid and
	 * getIndex instead look up the glove the player holds now.
	 */
	private final ItemStack stack;

	public DollGloveModeWheel(ItemStack stack) {
		this.stack = stack;
	}

	@Override
	public boolean isValid(Player player) {
		var held = DollGloveSelectionListener.getHeldGlove(player);
		return held != null && held == stack || held != null && held.m_41720_() instanceof DollGloveItem;
	}

	@Override
	public List<DollGloveModeEntry> getWheelContent() {
		var mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) return List.of();
		return DollGloveClientModes.available(mc.f_91074_, DollGloveItem.getMode(stack)).stream()
				.map(DollGloveModeEntry::new).toList();
	}

	@Override
	public int getIndex(Player player) {
		var held = DollGloveSelectionListener.getHeldGlove(player);
		if (held == null) return -1;
		var mode = DollGloveItem.getMode(held);
		return DollGloveClientModes.available(player, mode).indexOf(mode);
	}

	@Override
	public void select(int index) {
		var mc = Minecraft.m_91087_();
		if (mc.f_91074_ == null) return;
		var avail = DollGloveClientModes.available(mc.f_91074_, DollGloveItem.getMode(stack));
		if (index < 0 || index >= avail.size()) return;
		int ordinal = avail.get(index).ordinal();
		GensokyoLegacy.HANDLER.toServer(new SelectorSelectPacket(ordinal));
		GLItems.DOLL_GLOVE_MODE.set(stack, ordinal);
	}

	@Override
	public void renderIcon(GuiGraphics g, int x0, int y0, boolean left, float sideWidth, boolean hover) {
		var icon = new ItemStack(GLItems.DOLL_GLOVE.get());
		float cx = left ? sideWidth / 2 : g.m_280182_() - sideWidth / 2;
		float r = Math.min(x0 / 1.5f, y0) / 1.5f;
		float rs = r * 0.025f;
		float r0 = Math.min(sideWidth / 2, r * 0.75f) * (hover ? 0.30f : 0.15f);
		if (r0 > 4) {
			g.m_280168_().m_85836_();
			g.m_280168_().m_252880_(cx, y0, 0);
			g.m_280168_().m_85841_(rs, rs, rs);
			g.m_280480_(icon, -8, -8);
			g.m_280168_().m_85849_();
		}
		// The mode name is wrapped to the panel width minus 4, and each line is centred below the
		// icon.
		if (hover) {
			int cx2 = left ? (int) (sideWidth / 2) : g.m_280182_() - (int) (sideWidth / 2);
			int ty = y0 + (int) r0 * 2;
			var font = Minecraft.m_91087_().f_91062_;
			Component text = DollGloveItem.getMode(stack).displayName();
			for (var l : font.m_92923_(text, (int) (sideWidth - 4))) {
				g.m_280649_(font, l, cx2 - font.m_92724_(l) / 2, ty, 0xFFFFFF, true);
				ty += 9 + 1; // font line height plus one pixel of spacing
			}
		}
	}
}
