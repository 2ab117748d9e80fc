// Stand-in for Minecraft's Pose (net.minecraft.world.entity): the posture an entity's size is taken in.
package net.minecraft.world.entity;

/**
 * Only STANDING exists here; vanilla also has sleeping, swimming, crouching and other poses.
 */
public enum Pose {
    STANDING
}
