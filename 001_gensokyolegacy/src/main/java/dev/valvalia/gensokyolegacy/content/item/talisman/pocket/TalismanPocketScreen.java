/*
 * Sizes the container screen to the menu's single pocket row plus the player inventory. The
 * background is drawn from two strips of the vanilla generic_54 texture.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.pocket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The talisman pocket's screen: one row of pocket slots over the player's inventory, drawn on the
 * dispenser background.
 */
public class TalismanPocketScreen extends AbstractContainerScreen<TalismanPocketMenu> {

	private static final ResourceLocation BG = new ResourceLocation("textures/gui/container/generic_54.png");

	public TalismanPocketScreen(TalismanPocketMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// Height of the two drawn strips together. With the inventory label 94 pixels above the
		// bottom, it sits at y 38.
		this.f_97727_ = 132;
		this.f_97731_ = f_97727_ - 94;
	}

	@Override
	protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
		// The first row of the chest background, then its player inventory part.
		g.m_280163_(BG, f_97735_, f_97736_, 0, 0, f_97726_, 35, 256, 256);
		// The 96-pixel strip starts at texture y 126 and is drawn directly under the 35-pixel
		// strip, so the inventory art lines up with the menu's slots from y 50.
		g.m_280163_(BG, f_97735_, f_97736_ + 35, 0, 126, f_97726_, 96, 256, 256);
	}

}
