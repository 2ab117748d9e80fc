// Stand-in for the danmaku library's SimpleProjectileType (dev.valvalia.danmakuapi.content.render): bullets drawn as one flat textured quad; nothing is drawn here.
package dev.valvalia.danmakuapi.content.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public record SimpleProjectileType(ResourceLocation texture, DisplayType display) implements RenderableDanmakuType<SimpleProjectileType, SimpleProjectileType> {

    @Override
    public void start(MultiBufferSource buffer, List<SimpleProjectileType> instances) {
    }

    @Override
    public void create(Consumer<SimpleProjectileType> holder, ProjectileRenderer<?> renderer, SimplifiedProjectile projectile, PoseStack pose, float partialTick) {
    }
}
