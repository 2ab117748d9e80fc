// Stand-in for the danmaku library's IDanmakuEntity (dev.valvalia.danmakuapi.api): a danmaku projectile.
package dev.valvalia.danmakuapi.api;

public interface IDanmakuEntity {
}
