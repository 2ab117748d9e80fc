// Stand-in for Minecraft's WorldGenLevel (net.minecraft.world.level): the level features generate into.
package net.minecraft.world.level;

public interface WorldGenLevel extends ServerLevelAccessor {

    /** getSeed */
    long m_7328_();

}
