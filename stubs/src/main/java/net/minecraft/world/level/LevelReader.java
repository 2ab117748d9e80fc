// Stand-in for Minecraft's LevelReader (net.minecraft.world.level): read access to a level's blocks, heights and light.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.Heightmap;

/**
 * In the light helper, sky light 15 darkened by 11 leaves 4, so a block light of 7 wins and 7 is
 * returned.
 */
public interface LevelReader extends BlockGetter {

    /** getHeight(Heightmap.Types, x, z): one above the top block of the column that counts for the type */
    int m_6924_(Heightmap.Types type, int x, int z);

    /** getBrightness(LightLayer, pos) */
    int m_45517_(LightLayer layer, BlockPos pos);

    /** isClientSide */
    boolean m_5776_();

    /** getChunk(x, z, status): the chunk at chunk coordinates x, z */
    net.minecraft.world.level.chunk.ChunkAccess m_46819_(int x, int z, net.minecraft.world.level.chunk.ChunkStatus status);

    /** isEmptyBlock: air there */
    default boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** hasChunk */
    boolean m_7232_(int x, int z);

    /** getMaxLocalRawBrightness(pos, skyDarken): the brighter of sky light less skyDarken and block light */
    default int m_45524_(BlockPos pos, int skyDarken) {
        return Math.max(m_45517_(LightLayer.SKY, pos) - skyDarken, m_45517_(LightLayer.BLOCK, pos));
    }

    default int getHeight(Heightmap.Types type, int x, int z) {
        return m_6924_(type, x, z);
    }

}
