// Stand-in for the danmaku library's DanmakuLaser (dev.valvalia.danmakuapi.api): a kind of laser.
package dev.valvalia.danmakuapi.api;

import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;

import net.minecraft.world.item.DyeColor;

public interface DanmakuLaser {

    /** The laser item of this kind in that color. */
    default DanmakuItems.Entry get(DyeColor color) {
        return DanmakuItems.entry(this, color);
    }

    /** Damage the laser deals. */
    default float damage() {
        return 6;
    }
}
