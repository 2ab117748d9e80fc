// Stand-in for the danmaku library's ItemBulletRenderer (dev.valvalia.danmakuapi.content.entity): draws item bullets.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;
import dev.valvalia.fastprojectileapi.render.ProjectileRenderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

public class ItemBulletRenderer<T extends ItemBulletEntity> extends ProjectileRenderer<T> {

    public ItemBulletRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    /** getTextureLocation: bullets are drawn as items, from the block and item sheet */
    @Override
    public net.minecraft.resources.ResourceLocation m_5478_(T entity) {
        return net.minecraft.client.renderer.texture.TextureAtlas.f_118259_;
    }

    /** How visible the bullet is, 0..1; bullets here do not fade. */
    public double fading(SimplifiedProjectile e) {
        return 1;
    }
}
