// Stand-in for Minecraft's ServerLevelAccessor (net.minecraft.world.level): a level accessor backed by a server level.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;

/**
 * Adds the backing server level.
 */
public interface ServerLevelAccessor extends LevelAccessor {

    /** getLevel */
    ServerLevel m_6018_();

}
