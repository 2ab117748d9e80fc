// Stand-in for Minecraft's Structure (net.minecraft.world.level.levelgen.structure): a kind of generated structure.
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}
