// Stand-in for Minecraft's LightLayer (net.minecraft.world.level): the two kinds of light.
package net.minecraft.world.level;

/**
 * Names the two light channels.
 */
public enum LightLayer {
    SKY,
    BLOCK
}
