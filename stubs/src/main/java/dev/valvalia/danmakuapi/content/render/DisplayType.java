// Stand-in for the danmaku library's DisplayType (dev.valvalia.danmakuapi.content.render): how a bullet is blended when drawn.
package dev.valvalia.danmakuapi.content.render;

public enum DisplayType {
    SOLID,
    TRANSPARENT
}
