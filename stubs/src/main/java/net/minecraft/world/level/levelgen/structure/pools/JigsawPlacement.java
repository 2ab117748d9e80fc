// Stand-in for Minecraft's JigsawPlacement (net.minecraft.world.level.levelgen.structure.pools): lays out a jigsaw structure from its start pool; the stand-in places the start piece and expands no jigsaws.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;

public final class JigsawPlacement {

    private JigsawPlacement() {
    }

    /**
     * addPieces: the rotation is the context random's first four-way roll, the start element its
     * next pick from the pool; empty when the pool is empty or the element's template is missing.
     */
    public static Optional<Structure.GenerationStub> m_227238_(Structure.GenerationContext ctx, Holder<StructureTemplatePool> startPool,
                                                               Optional<ResourceLocation> startJigsawName, int maxDepth, BlockPos start,
                                                               boolean useExpansionHack, Optional<Heightmap.Types> projectStartToHeightmap,
                                                               int maxDistanceFromCenter) {
        // startJigsawName, maxDepth, the heightmap projection and maxDistanceFromCenter go unused;
        // Minecraft uses them to align, lift and grow the layout.
        var random = ctx.f_226626_();
        Rotation rotation = Rotation.getRandom(random);
        StructureTemplatePool pool = startPool.m_203334_();
        if (pool.size() == 0) return Optional.empty();
        StructurePoolElement element = pool.getRandomTemplate(random);
        var box = element.getBoundingBox(ctx.f_226625_(), start, rotation);
        if (box.isEmpty()) return Optional.empty();
        var piece = new PoolElementStructurePiece(ctx.f_226625_(), element, start, element.getGroundLevelDelta(), rotation, box.get());
        return Optional.of(new Structure.GenerationStub(start, builder -> builder.m_142679_(piece)));
    }

}
