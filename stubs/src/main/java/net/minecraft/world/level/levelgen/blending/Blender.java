// Stand-in for Minecraft's Blender (net.minecraft.world.level.levelgen.blending): blends new terrain into old chunks; carries nothing in the stand-in.
package net.minecraft.world.level.levelgen.blending;

/**
 * Empty, unlike the game's class.
 */
public class Blender {
}
