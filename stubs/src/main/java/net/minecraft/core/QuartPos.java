// Stand-in for Minecraft's QuartPos (net.minecraft.core): 4-block "quart" coordinates biomes are stored at.
package net.minecraft.core;

public final class QuartPos {

    private QuartPos() {
    }

    /** fromBlock */
    public static int m_175400_(int block) {
        return block >> 2;
    }

    public static int toBlock(int quart) {
        return quart << 2;
    }

}
