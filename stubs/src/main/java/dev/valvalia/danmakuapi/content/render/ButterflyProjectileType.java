// Stand-in for the danmaku library's ButterflyProjectileType (dev.valvalia.danmakuapi.content.render): butterfly bullets drawn with flapping wings; nothing is drawn here.
package dev.valvalia.danmakuapi.content.render;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;

public record ButterflyProjectileType(ResourceLocation texture, DisplayType display, int period)
        implements RenderableDanmakuType<ButterflyProjectileType, ButterflyProjectileType> {

    @Override
    public void start(MultiBufferSource buffer, List<ButterflyProjectileType> instances) {
    }

    @Override
    public void create(Consumer<ButterflyProjectileType> holder, ProjectileRenderer<?> renderer, SimplifiedProjectile projectile, PoseStack pose, float partialTick) {
    }
}
