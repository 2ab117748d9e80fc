// Stand-in for the danmaku library's ItemBulletEntity (dev.valvalia.danmakuapi.content.entity): a bullet shown as an item.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class ItemBulletEntity extends SimplifiedProjectile {

    public ItemBulletEntity(EntityType<? extends ItemBulletEntity> type, Level level) {
        super(type, level);
    }
}
