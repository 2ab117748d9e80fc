// Stand-in for the danmaku library's RenderableDanmakuType (dev.valvalia.danmakuapi.content.render): how one look of bullet is drawn, in bulk.
package dev.valvalia.danmakuapi.content.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;

public interface RenderableDanmakuType<T extends RenderableDanmakuType<T, I>, I> {

    /** Draws every instance collected this frame. */
    void start(MultiBufferSource buffer, List<I> instances);

    /** Collects one instance for a projectile at the current pose. */
    void create(Consumer<I> holder, ProjectileRenderer<?> renderer, SimplifiedProjectile projectile, PoseStack pose, float partialTick);
}
