// Stand-in for Forge's ForgeGui (net.minecraftforge.client.gui.overlay): the in-game HUD overlays draw on; nothing is drawn here.
package net.minecraftforge.client.gui.overlay;

/**
 * Empty; Forge's extends the vanilla Gui with HUD helpers.
 */
public class ForgeGui {
}
