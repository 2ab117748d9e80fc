// Stand-in for the danmaku library's ItemLaserEntity (dev.valvalia.danmakuapi.content.entity): a laser beam shown as an item.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ItemLaserEntity extends SimplifiedProjectile {

    public ItemLaserEntity(EntityType<? extends ItemLaserEntity> type, Level level) {
        super(type, level);
    }
}
