// Stand-in for the danmaku library's DanmakuBullet (dev.valvalia.danmakuapi.api): a kind of bullet.
package dev.valvalia.danmakuapi.api;

import dev.valvalia.danmakuapi.content.render.DisplayType;
import dev.valvalia.danmakuapi.init.registrate.DanmakuItems;

import net.minecraft.world.item.DyeColor;

public interface DanmakuBullet {

    DisplayType display();

    /** The bullet item of this kind in that color. */
    default DanmakuItems.Entry get(DyeColor color) {
        return DanmakuItems.entry(this, color);
    }

    /** Damage one bullet of this kind deals. */
    default float damage() {
        return 4;
    }
}
