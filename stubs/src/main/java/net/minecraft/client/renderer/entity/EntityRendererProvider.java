// Stand-in for Minecraft's EntityRendererProvider (net.minecraft.client.renderer.entity): makes an entity renderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {

    EntityRenderer<T> create(Context context);

    class Context {

        /** getItemRenderer */
        public ItemRenderer m_174025_() {
            return Minecraft.m_91087_().m_91291_();
        }
    }
}
