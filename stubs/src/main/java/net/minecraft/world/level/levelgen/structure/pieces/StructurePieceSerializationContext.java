// Stand-in for Minecraft's StructurePieceSerializationContext (net.minecraft.world.level.levelgen.structure.pieces): what a piece needs to save and load itself.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Lacks Minecraft's resource manager component.
 */
public record StructurePieceSerializationContext(StructureTemplateManager structureTemplateManager, RegistryAccess registryAccess) {
}
