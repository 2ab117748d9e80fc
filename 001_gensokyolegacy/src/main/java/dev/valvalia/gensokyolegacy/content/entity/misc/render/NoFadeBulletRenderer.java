/*
 * Reuses the item bullet renderer but pins fading at full strength and reports every bullet as
 * visible whatever the frustum.
 */
package dev.valvalia.gensokyolegacy.content.entity.misc.render;

import dev.valvalia.danmakuapi.content.entity.ItemBulletEntity;
import dev.valvalia.danmakuapi.content.entity.ItemBulletRenderer;
import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

/**
 * Item bullet renderer whose bullets never fade and are never culled.
 */
public class NoFadeBulletRenderer<T extends ItemBulletEntity> extends ItemBulletRenderer<T> {

	public NoFadeBulletRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
	}

	/**
	 * A constant 1.0 means no fade is applied to any projectile passed in.
	 */
	public double fading(SimplifiedProjectile e) {
		return 1.0;
	}

	@Override
	public boolean m_5523_(T e, Frustum frustum, double camX, double camY, double camZ) {
		return true;
	}
}
