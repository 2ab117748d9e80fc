// Stand-in for the danmaku library's DanmakuLaserEntity (dev.valvalia.danmakuapi.content.entity): base of the laser beams.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class DanmakuLaserEntity extends SimplifiedProjectile {

    protected DanmakuLaserEntity(EntityType<? extends DanmakuLaserEntity> type, Level level) {
        super(type, level);
    }
}
