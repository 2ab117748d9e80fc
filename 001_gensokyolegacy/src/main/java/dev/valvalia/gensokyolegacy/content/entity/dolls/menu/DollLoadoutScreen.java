/*
 * Client screen for the doll loadout menu. It only sets its size fields and draws one background
 * texture, and leaves slots and labels to the base container screen.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.menu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The loadout screen: the four loadout slots in a row over the player's inventory, drawn on the
 * hopper background.
 */
public class DollLoadoutScreen extends AbstractContainerScreen<DollLoadoutMenu> {

	private static final ResourceLocation BG = new ResourceLocation("textures/gui/container/hopper.png");

	public DollLoadoutScreen(DollLoadoutMenu menu, Inventory inv, Component title) {
		super(menu, inv, title);
		// A height of 133 puts the second field at 133 - 94 = 39, which keeps that offset 94 above
		// the bottom of the area.
		this.f_97727_ = 133;
		this.f_97731_ = f_97727_ - 94;
	}

	@Override
	protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
		// The texture is read as a 256 by 256 sheet. A region the size of the two size fields is
		// copied from its top-left corner to the position held in f_97735_ and f_97736_.
		g.m_280163_(BG, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_, 256, 256);
	}

}
