// Stand-in for Minecraft's LivingEntityRenderer (net.minecraft.client.renderer.entity): draws a living entity's model and its layers; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {

    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();
    private final ResourceLocation texture;

    public LivingEntityRenderer(EntityRendererProvider.Context context, ResourceLocation texture) {
        super(context);
        this.texture = texture;
    }

    public boolean addLayer(RenderLayer<T, M> layer) {
        return layers.add(layer);
    }

    /** getOverlayCoords: no hurt flash here */
    public static int m_115338_(LivingEntity entity, float whiteOverlayProgress) {
        return OverlayTexture.f_118083_;
    }

    /**
     * Every entity gets the texture given at construction; in Minecraft this is abstract here and
     * each subclass picks its own.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        return texture;
    }
}
