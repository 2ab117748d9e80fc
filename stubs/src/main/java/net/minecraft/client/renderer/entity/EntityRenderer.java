// Stand-in for Minecraft's EntityRenderer (net.minecraft.client.renderer.entity): draws one kind of entity.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {

    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    /** shouldRender: there is no camera here, so every entity counts as in view */
    public boolean m_5523_(T entity, Frustum frustum, double camX, double camY, double camZ) {
        return true;
    }

    /** render: the name tag would be drawn here; nothing is drawn */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
    }

    /** The shift from the entity's position it is drawn at. */
    public net.minecraft.world.phys.Vec3 getRenderOffset(T entity, float partialTick) {
        return net.minecraft.world.phys.Vec3.f_82478_;
    }

    /** getTextureLocation */
    public abstract ResourceLocation m_5478_(T entity);
}
