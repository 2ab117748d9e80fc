package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGeneratorStructureState;
import net.minecraft.world.level.levelgen.LegacyRandomSource;
import net.minecraft.world.level.levelgen.WorldgenRandom;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadStructurePlacement;
import net.minecraft.world.level.levelgen.structure.placement.RandomSpreadType;
import net.minecraft.world.level.levelgen.structure.placement.StructurePlacementType;

/**
 * A random spread placement that yields several candidate chunks per spacing
 * cell instead of a single one. A chunk is a placement chunk when it is any of
 * its cell's candidates.
 */
public class MultiSpreadPlacement extends RandomSpreadStructurePlacement {

	/**
	 * Spacing is limited to 1..4096 and attempts to 1..128; spread_type defaults to LINEAR.
	 */
	public static final Codec<MultiSpreadPlacement> CODEC = RecordCodecBuilder.create(
			instance -> m_227041_(instance).and(instance.group(
							Codec.intRange(1, 4096).fieldOf("spacing").forGetter(MultiSpreadPlacement::m_205003_),
							RandomSpreadType.f_205014_.optionalFieldOf(
									"spread_type", RandomSpreadType.LINEAR).forGetter(
									MultiSpreadPlacement::m_205005_),
							Codec.intRange(1, 128).fieldOf("attempts").forGetter(MultiSpreadPlacement::attempts)))
					.apply(instance, MultiSpreadPlacement::new));

	private final int spacing;
	private final RandomSpreadType spreadType;
	private final int attempts;

	public MultiSpreadPlacement(Vec3i locateOffset, FrequencyReductionMethod frequencyReduction, float frequency,
			int salt, Optional<ExclusionZone> exclusionZone, int spacing, RandomSpreadType spreadType,
			int attempts) {
		// Separation is passed as 0; candidates() uses only spacing and spread type.
		super(locateOffset, frequencyReduction, frequency, salt, exclusionZone, spacing, 0, spreadType);
		// Kept in local fields because the getters below return these rather than the parent's.
		this.spacing = spacing;
		this.spreadType = spreadType;
		this.attempts = attempts;
	}

	public MultiSpreadPlacement(int spacing, RandomSpreadType spreadType, int salt, int attempts) {
		this(Vec3i.f_123288_, FrequencyReductionMethod.DEFAULT, 1.0F, salt,
				Optional.empty(), spacing, spreadType, attempts);
	}

	@Override
	public int m_205003_() {
		return this.spacing;
	}

	@Override
	public RandomSpreadType m_205005_() {
		return this.spreadType;
	}

	@Override
	public int m_227075_() {
		return super.m_227075_();
	}

	public int attempts() {
		return this.attempts;
	}

	/** The deterministic candidate list for the spacing cell containing
	 *  ({@code chunkX}, {@code chunkZ}): {@code attempts} positions drawn from the
	 *  cell's salted random with the given spread type. */
	public static List<ChunkPos> candidates(long seed, int chunkX, int chunkZ, int spacing,
			RandomSpreadType spreadType, int salt, int attempts) {
		int rx = Math.floorDiv(chunkX, spacing);
		int rz = Math.floorDiv(chunkZ, spacing);
		WorldgenRandom random = new WorldgenRandom(new LegacyRandomSource(0L));
		// The random depends only on seed, cell and salt, so every chunk in a cell gets the same
		// list.
		random.m_190058_(seed, rx, rz, salt);
		List<ChunkPos> ans = new ArrayList<>(attempts);
		// Draws may repeat a chunk; a duplicate simply appears twice.
		for (int n = 0; n < attempts; n++) {
			ans.add(new ChunkPos(
					rx * spacing + spreadType.m_227018_(random, spacing),
					rz * spacing + spreadType.m_227018_(random, spacing)));
		}
		return ans;
	}

	/** The deterministic candidates for a spread cell, [0] the base pick. */
	public List<ChunkPos> getPotentialChunks(long seed, int chunkX, int chunkZ) {
		return candidates(seed, chunkX, chunkZ, this.spacing, this.spreadType, this.m_227075_(),
				this.attempts);
	}

	/** Chunks from {@code pos} to the nearest edge of its spacing cell. */
	public static int borderDistance(ChunkPos pos, int spacing) {
		// floorDiv keeps negatives right: chunk -1 with spacing 16 is in cell -16..-1 and is 0
		// from the border.
		int minX = Math.floorDiv(pos.f_45578_, spacing) * spacing;
		int minZ = Math.floorDiv(pos.f_45579_, spacing) * spacing;
		int maxX = minX + spacing - 1;
		int maxZ = minZ + spacing - 1;
		return Math.min(Math.min(pos.f_45578_ - minX, maxX - pos.f_45578_),
				Math.min(pos.f_45579_ - minZ, maxZ - pos.f_45579_));
	}

	/** The squared Euclidean distance between two chunk positions, widened before
	 *  multiplication. */
	public static long distanceSquared(ChunkPos a, ChunkPos b) {
		long dx = (long) a.f_45578_ - b.f_45578_;
		long dz = (long) a.f_45579_ - b.f_45579_;
		return dx * dx + dz * dz;
	}

	/** The per-cell base pick: the first candidate. */
	public ChunkPos m_227008_(long seed, int regionX, int regionZ) {
		return getPotentialChunks(seed, regionX, regionZ).get(0);
	}

	@Override
	protected boolean m_214090_(ChunkGeneratorStructureState structureState, int x, int z) {
		// A placement chunk is any of the cell's candidates.
		return getPotentialChunks(structureState.m_254887_(), x, z)
				.contains(new ChunkPos(x, z));
	}

	@Override
	public StructurePlacementType<?> m_203443_() {
		return GLWorldGen.MULTI_SPREAD.get();
	}
}
