/*
 * Client screen that draws the vanilla 54-slot chest background for the basket menu.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class TreasureBasketScreen extends AbstractContainerScreen<TreasureBasketMenu> {

	private static final ResourceLocation CONTAINER_BACKGROUND = new ResourceLocation("textures/gui/container/generic_54.png");

	public TreasureBasketScreen(TreasureBasketMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// Six rows give a height of 222 and put the inventory label at y 128.
		this.f_97727_ = 114 + TreasureBasketMenu.ROWS * 18;
		this.f_97731_ = this.f_97727_ - 94;
	}

	@Override
	protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
		int left = (this.f_96543_ - this.f_97726_) / 2;
		int top = (this.f_96544_ - this.f_97727_) / 2;
		// The background is drawn in two parts: the top 125 pixels for the rows, then the 96-pixel
		// inventory section taken from v 126 of the texture.
		g.m_280218_(CONTAINER_BACKGROUND, left, top, 0, 0, this.f_97726_, TreasureBasketMenu.ROWS * 18 + 17);
		g.m_280218_(CONTAINER_BACKGROUND, left, top + TreasureBasketMenu.ROWS * 18 + 17, 0, 126, this.f_97726_, 96);
	}
}
