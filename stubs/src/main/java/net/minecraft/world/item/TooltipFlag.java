// Stand-in for Minecraft's TooltipFlag (net.minecraft.world.item): whether tooltips show advanced lines.
package net.minecraft.world.item;

public interface TooltipFlag {
    /** isAdvanced */
    boolean m_7050_();
}
