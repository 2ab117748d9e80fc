// Stand-in for the danmaku library's IYoukaiEntity (dev.valvalia.danmakuapi.api): an entity told when danmaku hits, or fails to hurt, what it targets.
package dev.valvalia.danmakuapi.api;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public interface IYoukaiEntity {

    void onDanmakuHit(LivingEntity e, IDanmakuEntity danmaku);

    void onDanmakuImmune(LivingEntity e, IDanmakuEntity danmaku, DamageSource source);
}
