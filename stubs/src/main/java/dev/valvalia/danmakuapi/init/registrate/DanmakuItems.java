// Stand-in for the danmaku library's DanmakuItems (dev.valvalia.danmakuapi.init.registrate): the bullet and laser kinds.
package dev.valvalia.danmakuapi.init.registrate;

import dev.valvalia.danmakuapi.api.DanmakuBullet;
import dev.valvalia.danmakuapi.api.DanmakuLaser;
import dev.valvalia.danmakuapi.content.render.DisplayType;

public final class DanmakuItems {

    private DanmakuItems() {
    }

    public enum Bullet implements DanmakuBullet {
        BALL(DisplayType.SOLID),
        BUBBLE(DisplayType.TRANSPARENT),
        MENTOS(DisplayType.SOLID);

        private final DisplayType display;

        Bullet(DisplayType display) {
            this.display = display;
        }

        @Override
        public DisplayType display() {
            return display;
        }
    }

    public enum Laser implements DanmakuLaser {
        LASER
    }
}
