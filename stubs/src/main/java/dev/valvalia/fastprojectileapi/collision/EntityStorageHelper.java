// Stand-in for the fast-projectile library's EntityStorageHelper (dev.valvalia.fastprojectileapi.collision): adds many projectiles to a level quickly.
package dev.valvalia.fastprojectileapi.collision;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class EntityStorageHelper {

    /** Adds the entity to the level, as addFreshEntity does. */
    public static void fastAdd(ServerLevel level, Entity entity) {
        level.m_7967_(entity);
    }
}
