// Stand-in for Minecraft's StructureTemplatePool (net.minecraft.world.level.levelgen.structure.pools): a weighted pool of jigsaw pieces; carries nothing yet.
package net.minecraft.world.level.levelgen.structure.pools;

public class StructureTemplatePool {
}
