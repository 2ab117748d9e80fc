// Stand-in for Minecraft's ItemRenderer (net.minecraft.client.renderer.entity): draws item stacks; nothing is drawn here.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {

    /** renderStatic(stack, context, light, overlay, pose, buffer, level, seed) */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                          MultiBufferSource buffer, Level level, int seed) {
    }

    /** getModel(stack, level, entity, seed): no models are loaded here */
    public net.minecraft.client.resources.model.BakedModel m_174264_(ItemStack stack, Level level, net.minecraft.world.entity.LivingEntity entity, int seed) {
        // A new empty model on every call, unlike Minecraft, which returns the stack's loaded
        // model.
        return new net.minecraft.client.resources.model.BakedModel() {
        };
    }

    /** renderStatic(entity, stack, context, leftHand, pose, buffer, level, light, overlay, seed) */
    public void m_269491_(net.minecraft.world.entity.LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose,
                          MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
    }

    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose,
                             MultiBufferSource buffer, Level level, int seed) {
        m_269128_(stack, context, light, overlay, pose, buffer, level, seed);
    }
}
