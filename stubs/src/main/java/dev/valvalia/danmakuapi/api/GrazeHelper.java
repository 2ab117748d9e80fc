// Stand-in for the danmaku library's GrazeHelper (dev.valvalia.danmakuapi.api): who may shoot danmaku and whom a player's danmaku hurts.
package dev.valvalia.danmakuapi.api;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public final class GrazeHelper {

    private GrazeHelper() {
    }

    /** Whether the player may not shoot danmaku now; the stand-in has no place or state that forbids it. */
    public static boolean forbidDanmaku(Player player) {
        return false;
    }

    /** Whether a player's danmaku hurts the target: anything but the player and its allies. */
    public static boolean shouldPlayerHurt(Player player, Entity target) {
        return target != player && !target.m_7307_(player);
    }
}
