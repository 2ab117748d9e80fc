package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

import com.mojang.serialization.Codec;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.PieceTree;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

/**
 * Pluggable per-structure terrain policy, dispatched by its "type" id.
 * Implementations decide whether a candidate fit is acceptable ({@link #fit}), which footprint
 * boxes the biome filter checks ({@link #biomeBoxes}), and whether work is done after placement
 * ({@link #afterPlace}).
 */
public interface TerrainPredicate {

	/**
	 * The "type" field selects the concrete codec through codecFor.
	 */
	Codec<TerrainPredicate> CODEC = ResourceLocation.f_135803_.dispatch("type",
			TerrainPredicate::type, TerrainPredicate::codecFor);

	ResourceLocation type();

	Codec<? extends TerrainPredicate> codec();

	/**
	 * Evaluate the tree against the terrain and choose the vertical shift. Returns pass/fail and,
	 * on pass, the shift.
	 */
	FitResult fit(TerrainFit fit);

	/** Footprint boxes for the biome filter. Default = whole union box. */
	default List<BoundingBox> biomeBoxes(PieceTree tree) {
		return List.of(tree.unionBox());
	}

	/** Whether the placer should try all rotations instead of one. */
	default boolean triesAllRotations() {
		// By default the placer tries only one rotation.
		return false;
	}

	/** Post-place work within the given chunk box. */
	default void afterPlace(WorldGenLevel level, BoundingBox chunk, PiecesContainer pieces) {
	}

	/** Per-piece terrain adjustment; null means none is declared. */
	default @Nullable TerrainAdjustment beardAdjustment(PoolElementStructurePiece piece) {
		// Null declares no adjustment, unlike an explicit TerrainAdjustment.NONE.
		return null;
	}

	/** Whether {@link #beardAdjustment} is used — gates the terrain-adaptation layer. */
	default boolean needsBeardifier() {
		// Keep false unless beardAdjustment is overridden, otherwise the adaptation layer is
		// skipped.
		return false;
	}

	/**
	 * Every implementation must be registered here; an unknown id throws during decoding.
	 */
	private static Codec<? extends TerrainPredicate> codecFor(ResourceLocation id) {
		if (id.equals(UniformHeightCheck.ID)) return UniformHeightCheck.CODEC;
		if (id.equals(BastionHeightCheck.ID)) return BastionHeightCheck.CODEC;
		throw new IllegalArgumentException("Unknown terrain predicate: " + id);
	}
}
