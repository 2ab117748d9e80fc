// Stand-in for the danmaku library's IDanmakuEntity (dev.valvalia.danmakuapi.api): a danmaku projectile.
package dev.valvalia.danmakuapi.api;

public interface IDanmakuEntity {

    /** Whether danmaku of the owner may hurt the target: anything but the owner and its allies. */
    static boolean canHurt(@org.jetbrains.annotations.Nullable net.minecraft.world.entity.Entity owner, net.minecraft.world.entity.LivingEntity target) {
        return owner == null || (target != owner && !target.m_7307_(owner));
    }
}
