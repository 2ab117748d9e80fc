// Stand-in for Minecraft's TooltipComponent (net.minecraft.world.inventory.tooltip): extra data an item shows in its tooltip.
package net.minecraft.world.inventory.tooltip;

public interface TooltipComponent {
}
