/*
 * Draws a TradeMenu's rows and sends a click on a row to the server as a menu button press with
 * the row index. The server side of the menu carries out the purchase.
 */
package dev.valvalia.gensokyolegacy.content.ui.trade;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The offers of a {@link TradeMenu}, one row each: the result, then its costs and the stock left.
 * Clicking a row buys it.
 */
public class TradeScreen extends AbstractContainerScreen<TradeMenu> {

	private static final int ROW = 20;

	public TradeScreen(TradeMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// Example: 3 rows give height 100; an empty menu still gets one row, 60.
		this.f_97727_ = 40 + ROW * Math.max(1, menu.entries().size());
	}

	/**
	 * Asks the server to buy row i.
	 */
	public void buy(int i) {
		// Sends the menu's container id and i to the server, which calls the menu's m_6366_ with
		// that index.
		Minecraft.m_91087_().f_91072_.m_105208_(f_97732_.f_38840_, i);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Rows start 20 pixels below the top of the screen area, matching where m_7286_ draws
		// them.
		int row = (int) Math.floor((mouseY - f_97736_ - 20) / ROW);
		if (row >= 0 && row < f_97732_.entries().size()) {
			buy(row);
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
		var entries = f_97732_.entries();
		for (int i = 0; i < entries.size(); i++) {
			var e = entries.get(i);
			int y = f_97736_ + 20 + i * ROW;
			g.m_280480_(e.result(), f_97735_ + 8, y);
			for (int j = 0; j < e.costs().size(); j++)
				g.m_280480_(e.costs().get(j), f_97735_ + 40 + j * 18, y);
			// The stock number is drawn 24 pixels in from the right edge.
			g.m_280614_(f_96547_, Component.m_237113_("" + e.stock()), f_97735_ + f_97726_ - 24, y + 4, 0x404040, false);
		}
	}

}
