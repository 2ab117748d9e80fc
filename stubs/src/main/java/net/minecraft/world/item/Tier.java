// Stand-in for Minecraft's Tier (net.minecraft.world.item): a tool material.
package net.minecraft.world.item;

public interface Tier {

    /** getUses: the durability of tools of this tier */
    int m_6609_();

    /** getSpeed: the mining speed on blocks the tool is made for */
    float m_6624_();
}
