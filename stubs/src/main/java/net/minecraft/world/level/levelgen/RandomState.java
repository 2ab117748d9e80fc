// Stand-in for Minecraft's RandomState (net.minecraft.world.level.levelgen): the seeded noises of one level; carries nothing in the stand-in.
package net.minecraft.world.level.levelgen;

public final class RandomState {
}
