// Stand-in for Minecraft's RenderLayerParent (net.minecraft.client.renderer.entity): a renderer that carries layers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.Entity;

/**
 * Declares nothing; Minecraft's gives the model and texture.
 */
public interface RenderLayerParent<T extends Entity, M extends EntityModel<T>> {
}
