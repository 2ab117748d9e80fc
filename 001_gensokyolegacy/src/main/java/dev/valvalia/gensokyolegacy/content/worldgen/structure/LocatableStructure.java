package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A structure that can be located per spacing region. */
public interface LocatableStructure {

	/** The spacing of the region grid this locator answers for. */
	int spacing();

	/** The located structure in the given region, or empty when there is none. */
	Optional<Located> locateRegion(long seed, int regionX, int regionZ, RegistryAccess access,
			ChunkGenerator generator, RandomState randomState, StructureTemplateManager templates,
			LevelHeightAccessor level);

	/** A located structure: its chunk, position and region coordinates. */
	record Located(ChunkPos chunk, BlockPos pos, int regionX, int regionZ) {
	}
}
