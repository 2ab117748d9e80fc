/*
 * Draws iron dagger bullets through the item-bullet renderer with a fixed upward offset.
 */
package dev.valvalia.gensokyolegacy.content.entity.dolls.render;

import dev.valvalia.danmakuapi.content.entity.ItemBulletRenderer;
import dev.valvalia.gensokyolegacy.content.entity.misc.IronDaggerBulletEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.phys.Vec3;

public class IronDaggerBulletRenderer extends ItemBulletRenderer<IronDaggerBulletEntity> {

	public IronDaggerBulletRenderer(EntityRendererProvider.Context pContext) {
		super(pContext);
	}

	@Override
	public Vec3 getRenderOffset(IronDaggerBulletEntity e, float f) {
		// Ignores the entity and the partial tick, so every dagger is drawn one unit higher on y
		// in every frame.
		return new Vec3(0, 1, 0);
	}
}
