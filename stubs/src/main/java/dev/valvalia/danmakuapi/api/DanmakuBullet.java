// Stand-in for the danmaku library's DanmakuBullet (dev.valvalia.danmakuapi.api): a kind of bullet.
package dev.valvalia.danmakuapi.api;

import dev.valvalia.danmakuapi.content.render.DisplayType;

public interface DanmakuBullet {

    DisplayType display();
}
