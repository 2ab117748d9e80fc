// Stand-in for Minecraft's EntityRenderer (net.minecraft.client.renderer.entity): draws one kind of entity.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** shouldRender: there is no camera here, so every entity counts as in view */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }
}
