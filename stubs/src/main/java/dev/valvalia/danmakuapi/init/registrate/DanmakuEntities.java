// Stand-in for the danmaku library's DanmakuEntities (dev.valvalia.danmakuapi.init.registrate): the bullet and laser entity types.
package dev.valvalia.danmakuapi.init.registrate;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public final class DanmakuEntities {

    private static final EntityType<ItemBulletEntity> BULLET = register("item_danmaku",
            EntityType.Builder.<ItemBulletEntity>of(ItemBulletEntity::new, MobCategory.MISC).sized(0.4F, 0.4F));
    private static final EntityType<ItemLaserEntity> LASER = register("item_laser",
            EntityType.Builder.<ItemLaserEntity>of(ItemLaserEntity::new, MobCategory.MISC).sized(0.4F, 0.4F));

    public static final Supplier<EntityType<ItemBulletEntity>> ITEM_DANMAKU = () -> BULLET;
    public static final Supplier<EntityType<ItemLaserEntity>> ITEM_LASER = () -> LASER;

    private DanmakuEntities() {
    }

    private static <T extends net.minecraft.world.entity.Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        EntityType<T> type = builder.build(id);
        BuiltInRegistries.f_256780_.register(new ResourceLocation("danmakuapi", id), type);
        return type;
    }
}
