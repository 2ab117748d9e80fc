// Stand-in for Minecraft's RenderShape (net.minecraft.world.level.block): how a block is drawn; drawing only.
package net.minecraft.world.level.block;

/**
 * Minecraft's enum also has INVISIBLE.
 */
public enum RenderShape {
    MODEL,
    ENTITYBLOCK_ANIMATED
}
