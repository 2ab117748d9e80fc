// Stand-in for Minecraft's BootstapContext (net.minecraft.data.worldgen): what a registry bootstrap registers its entries through.
package net.minecraft.data.worldgen;

public interface BootstapContext<T> {
}
