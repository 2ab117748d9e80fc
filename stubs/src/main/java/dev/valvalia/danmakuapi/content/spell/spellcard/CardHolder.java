// Stand-in for the danmaku library's CardHolder (dev.valvalia.danmakuapi.content.spell.spellcard): who casts a spell card, and how it shoots.
package dev.valvalia.danmakuapi.content.spell.spellcard;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemLaserEntity;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.phys.Vec3;

public interface CardHolder {

    Vec3 center();

    Vec3 forward();

    Vec3 target();

    @org.jetbrains.annotations.Nullable
    Vec3 targetVelocity();

    net.minecraft.world.entity.LivingEntity self();

    RandomSource random();

    ItemBulletEntity prepareDanmaku(int life, Vec3 velocity, DanmakuBullet type, DyeColor color);

    ItemLaserEntity prepareLaser(int life, Vec3 pos, Vec3 direction, float length, DanmakuLaser type, DyeColor color);

    void shoot(SimplifiedProjectile projectile);
}
