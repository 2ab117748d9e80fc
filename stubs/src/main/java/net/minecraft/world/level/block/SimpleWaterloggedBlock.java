// Stand-in for Minecraft's SimpleWaterloggedBlock (net.minecraft.world.level.block): marks a block that can hold water in its WATERLOGGED property.
package net.minecraft.world.level.block;

/**
 * Empty; Minecraft's adds default water placing and pickup methods.
 */
public interface SimpleWaterloggedBlock {
}
