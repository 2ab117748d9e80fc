// Stand-in for Minecraft's JigsawJunction (net.minecraft.world.level.levelgen.structure.pools): where a jigsaw piece meets the piece it connects to.
package net.minecraft.world.level.levelgen.structure.pools;

/** The other piece's jigsaw position, its ground y, the height step and the other piece's projection. */
public record JigsawJunction(int sourceX, int sourceGroundY, int sourceZ, int deltaY, StructurePoolElement.Projection destProjection) {
}
