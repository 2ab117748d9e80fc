// Stand-in for Forge's PieceBeardifierModifier (net.minecraftforge.common.world): a structure piece that tells the terrain beardifier its own box and adjustment.
package net.minecraftforge.common.world;

import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;

public interface PieceBeardifierModifier {

    BoundingBox getBeardifierBox();

    TerrainAdjustment getTerrainAdjustment();

    int getGroundLevelDelta();

}
