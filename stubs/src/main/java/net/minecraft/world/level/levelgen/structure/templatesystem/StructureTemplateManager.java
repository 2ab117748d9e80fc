// Stand-in for Minecraft's StructureTemplateManager (net.minecraft.world.level.levelgen.structure.templatesystem): loads structure templates; carries nothing yet.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class StructureTemplateManager {
}
