// Stand-in for the danmaku library's DanmakuLaser (dev.valvalia.danmakuapi.api): a kind of laser.
package dev.valvalia.danmakuapi.api;

public interface DanmakuLaser {
}
