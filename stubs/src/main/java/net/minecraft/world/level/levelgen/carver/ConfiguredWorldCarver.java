// Stand-in for Minecraft's ConfiguredWorldCarver (net.minecraft.world.level.levelgen.carver): a cave carver with its config; the stand-in carves nothing and is only named by key.
package net.minecraft.world.level.levelgen.carver;

/**
 * Holds no carver or config.
 */
public final class ConfiguredWorldCarver<WC> {
}
