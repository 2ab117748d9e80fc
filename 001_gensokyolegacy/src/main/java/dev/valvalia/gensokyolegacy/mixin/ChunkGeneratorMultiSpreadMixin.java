/*
 * Two head injects into ChunkGenerator divert structure searches: findNearestMapStructure groups
 * the requested holders by MultiSpreadPlacement, and the random-spread search hands over its
 * single placement. Both feed gensokyolegacy$findNearest, which walks square rings of region
 * offsets outward from the start chunk. For each region, each placement proposes potential chunks,
 * and those chunks are filtered by sampled biome and passed to the shadowed vanilla helper. The
 * first non-null pair ends the search and becomes the cancelled method's return value; where an
 * inject sets no value, the original method runs unchanged.
 */
package dev.valvalia.gensokyolegacy.mixin;

import com.mojang.datafixers.util.Pair;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.MultiSpreadPlacement;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.QuartPos;
import net.minecraft.core.SectionPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacement;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Routes {@link MultiSpreadPlacement} through placement-aware structure lookup.
 *
 * <p>These injects replace the vanilla searches wherever the resolved placements are
 * MultiSpreadPlacement-only, searching rings of grid regions outward from the start.
 * Mixed placement sets are left to vanilla. Grid cells whose biomes match none of the
 * candidate structures are skipped.
 */
@Mixin(ChunkGenerator.class)
public class ChunkGeneratorMultiSpreadMixin {

	/**
	 * Mixin binds this to the target class's own static method, so the AssertionError body is
	 * never executed; any non-null pair it returns is treated as a hit.
	 */
	@Shadow
	private static Pair<BlockPos, Holder<Structure>> m_223198_(Set<Holder<Structure>> structureHoldersSet, LevelReader level, StructureManager structureManager, boolean pSkipExistingChunks, StructurePlacement structureplacement, ChunkPos chunkpos) {
		throw new AssertionError();
	}

	/**
	 * Handles the lookup when every requested structure uses a MultiSpreadPlacement.
	 */
	@Inject(method = "findNearestMapStructure", at = @At("HEAD"), cancellable = true)
	private void gensokyolegacy$multiSpreadFindNearest(ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures, CallbackInfoReturnable<Pair<BlockPos, Holder<Structure>>> cir) {
		// The object obtained here supplies the placements for each holder and, through m_254887_,
		// the seed handed to the search.
		var state = level.m_7726_().m_255415_();
		var byPlacement = new HashMap<MultiSpreadPlacement, java.util.Set<Holder<Structure>>>();
		for (var holder : structures) {
			for (var placement : state.m_255260_(holder)) {
				if (placement instanceof MultiSpreadPlacement multi) {
					byPlacement.computeIfAbsent(multi, k -> new HashSet<>()).add(holder);
				} else {
					// A single non-multi placement abandons everything grouped so far, and
					// returning without setting a value lets the original method handle the whole
					// set.
					return;
				}
			}
		}
		// This happens for an empty holder set or holders with no placements; the search is
		// cancelled with null instead of running vanilla.
		if (byPlacement.isEmpty()) {
			cir.setReturnValue(null);
			return;
		}
		// Block coordinates are passed through SectionPos.m_123171_ to become the chunkX/chunkZ
		// the ring search starts from.
		cir.setReturnValue(gensokyolegacy$findNearest(level, level.m_215010_(), byPlacement,
				SectionPos.m_123171_(pos.m_123341_()), SectionPos.m_123171_(pos.m_123343_()),
				searchRadius, skipKnownStructures, state.m_254887_()));
	}

	/**
	 * Rings 0 to radius inclusive are searched in order, and the first hit is returned, so a hit
	 * in an inner ring always wins. Within a ring, the first region visited wins, not the closest
	 * one. A negative radius searches nothing and returns null.
	 */
	private static Pair<BlockPos, Holder<Structure>> gensokyolegacy$findNearest(
			LevelReader level, StructureManager manager,
			Map<MultiSpreadPlacement, java.util.Set<Holder<Structure>>> byPlacement,
			int chunkX, int chunkZ, int radius, boolean skipKnown, long seed) {
		for (int ring = 0; ring <= radius; ring++) {
			var pair = gensokyolegacy$searchRing(level, manager, byPlacement, chunkX, chunkZ, ring, skipKnown, seed);
			if (pair != null) {
				return pair;
			}
		}
		return null;
	}

	/**
	 * Ring r visits only the perimeter of a (2r+1)-wide square of offsets, 8r regions. For ring 1
	 * that is dx -1..1 at dz +1 and -1 (six regions), then dz 0 at dx +1 and -1 (two regions).
	 */
	private static Pair<BlockPos, Holder<Structure>> gensokyolegacy$searchRing(
			LevelReader level, StructureManager manager,
			Map<MultiSpreadPlacement, java.util.Set<Holder<Structure>>> byPlacement,
			int chunkX, int chunkZ, int ring, boolean skipKnown, long seed) {
		// ring 0 is just the center region
		if (ring == 0) {
			return gensokyolegacy$searchRegion(level, manager, byPlacement, chunkX, chunkZ, 0, 0, skipKnown, seed);
		}
		for (int dx = -ring; dx <= ring; dx++) {
			var pair = gensokyolegacy$searchRegion(level, manager, byPlacement, chunkX, chunkZ, dx, ring, skipKnown, seed);
			if (pair == null) {
				pair = gensokyolegacy$searchRegion(level, manager, byPlacement, chunkX, chunkZ, dx, -ring, skipKnown, seed);
			}
			if (pair != null) {
				return pair;
			}
		}
		// dz stops short of plus and minus ring because the corner offsets were already visited by
		// the first loop.
		for (int dz = -ring + 1; dz < ring; dz++) {
			var pair = gensokyolegacy$searchRegion(level, manager, byPlacement, chunkX, chunkZ, ring, dz, skipKnown, seed);
			if (pair == null) {
				pair = gensokyolegacy$searchRegion(level, manager, byPlacement, chunkX, chunkZ, -ring, dz, skipKnown, seed);
			}
			if (pair != null) {
				return pair;
			}
		}
		return null;
	}

	private static Pair<BlockPos, Holder<Structure>> gensokyolegacy$searchRegion(
			LevelReader level, StructureManager manager,
			Map<MultiSpreadPlacement, java.util.Set<Holder<Structure>>> byPlacement,
			int chunkX, int chunkZ, int dx, int dz, boolean skipKnown, long seed) {
		for (var entry : byPlacement.entrySet()) {
			var multi = entry.getKey();
			// Each placement scales the offset by its own m_205003_(), so one ring reaches
			// different distances for different placements. For example, chunkX 10, a factor of 32
			// and dx -1 give regionX -22.
			int regionX = chunkX + multi.m_205003_() * dx;
			int regionZ = chunkZ + multi.m_205003_() * dz;
			// With several placements, the HashMap's iteration order decides which placement is
			// tried first within a region.
			for (var chunkpos : multi.getPotentialChunks(seed, regionX, regionZ)) {
				// Chunks where no candidate could match the sampled biomes never reach the
				// shadowed call.
				if (!gensokyolegacy$biomePlausible(level, entry.getValue(), chunkpos)) {
					continue;
				}
				// The whole holder set grouped under this placement is passed along, not just one
				// holder.
				var pair = m_223198_(entry.getValue(), level, manager, skipKnown, multi, chunkpos);
				if (pair != null) {
					return pair;
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the random-spread search when the placement is a MultiSpreadPlacement.
	 */
	@Inject(method = "getNearestGeneratedStructure(Ljava/util/Set;Lnet/minecraft/world/level/LevelReader;Lnet/minecraft/world/level/StructureManager;IIIZJLnet/minecraft/world/level/levelgen/structure/placement/RandomSpreadStructurePlacement;)Lcom/mojang/datafixers/util/Pair;", at = @At("HEAD"), cancellable = true)
	private static void gensokyolegacy$multiSpreadLocate(Set<Holder<Structure>> structures, LevelReader level, StructureManager manager, int chunkX, int chunkZ, int radius, boolean skipKnown, long seed, RandomSpreadStructurePlacement placement, CallbackInfoReturnable<Pair<BlockPos, Holder<Structure>>> cir) {
		// Any other placement falls through without a return value, so the vanilla search
		// proceeds.
		if (placement instanceof MultiSpreadPlacement multi) {
			cir.setReturnValue(gensokyolegacy$findNearest(level, manager, Map.of(multi, structures),
					chunkX, chunkZ, radius, skipKnown, seed));
		}
	}

	/**
	 * Whether at least one candidate's biome set matches a biome sampled in this chunk's
	 * column, every 8 blocks from the minimum to the maximum build height. Always true
	 * outside a server level.
	 */
	private static boolean gensokyolegacy$biomePlausible(LevelReader level, java.util.Set<Holder<Structure>> structures, ChunkPos chunkpos) {
		// Without a ServerLevel there is nothing to sample, so every candidate chunk passes the
		// filter.
		if (!(level instanceof ServerLevel server)) {
			return true;
		}
		var biomes = server.m_7726_().m_8481_().m_62218_();
		var sampler = server.m_7726_().m_214994_().m_224579_();
		// The column is sampled at one fixed x/z per chunk, converted with QuartPos.m_175400_,
		// while y is converted the same way inside the loop.
		int x = QuartPos.m_175400_(chunkpos.m_151390_());
		int z = QuartPos.m_175400_(chunkpos.m_151393_());
		// y steps by 8 from m_141937_() while below m_151558_(); a span of 384 blocks gives 48
		// samples.
		for (int y = level.m_141937_(); y < level.m_151558_(); y += 8) {
			Holder<Biome> biome = biomes.m_203407_(x, QuartPos.m_175400_(y), z, sampler);
			for (var holder : structures) {
				// y is the outer loop and structures the inner one, so the first sampled height
				// that any candidate accepts ends the check.
				if (holder.m_203334_().m_226559_().m_203333_(biome)) {
					return true;
				}
			}
		}
		return false;
	}
}
