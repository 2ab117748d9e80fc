// Stand-in for Minecraft's ClampedItemPropertyFunction (net.minecraft.client.renderer.item): a number read off a stack that picks its model.
package net.minecraft.client.renderer.item;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * No clamping call() here; Minecraft's keeps results within 0..1.
 */
@FunctionalInterface
public interface ClampedItemPropertyFunction {

    /** unclampedCall */
    float m_142187_(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed);
}
