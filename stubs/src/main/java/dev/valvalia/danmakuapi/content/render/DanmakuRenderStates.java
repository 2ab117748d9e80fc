// Stand-in for the danmaku library's DanmakuRenderStates (dev.valvalia.danmakuapi.content.render): render types and fading for bullets.
package dev.valvalia.danmakuapi.content.render;

import dev.valvalia.danmakuapi.content.entity.ItemBulletRenderer;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public final class DanmakuRenderStates {

    private DanmakuRenderStates() {
    }

    public static RenderType danmaku(ResourceLocation texture, DisplayType display) {
        return new RenderType("danmaku_" + display.name().toLowerCase() + "(" + texture + ")");
    }

    /** The ARGB color with its alpha scaled by how far the projectile has faded. */
    public static int fading(DisplayType display, int color, ProjectileRenderer<?> renderer, SimplifiedProjectile projectile) {
        double fading = renderer instanceof ItemBulletRenderer<?> r ? r.fading(projectile) : 1;
        int alpha = (int) Math.round((color >>> 24) * fading);
        return alpha << 24 | color & 0xFFFFFF;
    }
}
