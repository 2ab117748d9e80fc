/*
 * Names one structure start by its structure id, dimension id and position, so it can be saved and
 * compared as a plain record. It serves as the key of the structure index and as a character's
 * home. at finds the key for a block by walking the structures recorded at that position and
 * taking the first valid start with pieces whose id passes the filter.
 */
package dev.valvalia.gensokyolegacy.content.attachment.index;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.HomeModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.Structure;

import org.jetbrains.annotations.Nullable;

/**
 * One generated structure: its id, the dimension it stands in and its start position.
 */
public record StructureKey(ResourceLocation structure, ResourceLocation dim, BlockPos pos) {

	public StructureKey(ResourceKey<Structure> structure, ResourceKey<Level> dim, BlockPos pos) {
		// Keeps only the ids of the two resource keys; getDim rebuilds the level key from its id
		// when needed.
		this(structure.m_135782_(), dim.m_135782_(), pos);
	}

	/**
	 * The home of a character, if she has one.
	 */
	public static Optional<StructureKey> of(YoukaiEntity e) {
		// Empty when she has no HomeModule or its home is null.
		return e.getModule(HomeModule.class).map(HomeModule::home);
	}

	/**
	 * The start of a structure, of those whose id passes the filter, whose bounding box (that of
	 * the whole start, not of one piece) holds pos, or null.
	 */
	@Nullable
	public static StructureKey at(ServerLevel level, BlockPos pos, Predicate<ResourceLocation> structure) {
		var reg = level.m_9598_().m_175515_(Registries.f_256944_);
		// When several structures are recorded at pos, the first in the map's order wins; this
		// code does not choose that order.
		for (var s : level.m_215010_().m_220522_(pos).keySet()) {
			var id = reg.m_7981_(s);
			// An id missing from the registry, or one the filter refuses, skips that structure.
			if (id == null || !structure.test(id)) continue;
			var start = level.m_215010_().m_220524_(pos, s);
			// A start that is not valid or has no pieces is skipped.
			if (!start.m_73603_() || start.m_73602_().isEmpty()) continue;
			// The position comes from the first piece of the start, so every block of one start
			// gives the same key.
			return new StructureKey(id, level.m_46472_().m_135782_(), start.m_73602_().get(0).m_142171_());
		}
		return null;
	}

	public ResourceKey<Level> getDim() {
		// IHomeHolder.of compares this with the level's key to reject keys from other dimensions.
		return ResourceKey.m_135785_(Registries.f_256858_, dim);
	}

}
