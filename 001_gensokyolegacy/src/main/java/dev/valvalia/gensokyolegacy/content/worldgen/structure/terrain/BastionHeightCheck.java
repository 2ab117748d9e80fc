package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.PieceTree;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;

/**
 * Terrain check pinned to an anchor piece that must share the root's rigid group. The group is
 * grounded at the anchor's footprint, every other rigid piece may not sit below the terrain by the
 * tolerance or more, and after placement the air below the anchor's foundation is filled.
 * All rotations are tried.
 */
public record BastionHeightCheck(
		ResourceLocation anchor, int tolerance, BlockState fill
) implements TerrainPredicate {
	/**
	 * Must be listed in TerrainPredicate.codecFor, or the "type" dispatch throws
	 * IllegalArgumentException for this id.
	 */
	public static final ResourceLocation ID = GensokyoLegacy.loc("bastion_height");
	/**
	 * Only "anchor" is required; height_tolerance defaults to 4 and must lie in 1..128.
	 */
	public static final Codec<BastionHeightCheck> CODEC = RecordCodecBuilder.create(ins -> ins.group(
			ResourceLocation.f_135803_.fieldOf("anchor").forGetter(BastionHeightCheck::anchor),
			Codec.intRange(1, 128).optionalFieldOf("height_tolerance", 4).forGetter(BastionHeightCheck::tolerance),
			BlockState.f_61039_.optionalFieldOf("fill", Blocks.f_50493_.m_49966_()).forGetter(BastionHeightCheck::fill)
	).apply(ins, BastionHeightCheck::new));

	@Override
	public ResourceLocation type() {
		return ID;
	}

	@Override
	public Codec<BastionHeightCheck> codec() {
		return CODEC;
	}

	@Override
	public boolean triesAllRotations() {
		return true;
	}

	@Override
	public boolean needsBeardifier() {
		return true;
	}

	@Override
	public @Nullable TerrainAdjustment beardAdjustment(PoolElementStructurePiece piece) {
		// Only the anchor gets BEARD_THIN; every other piece returns NONE rather than null.
		return anchor.equals(PieceTree.templateId(piece.m_209918_())) ? TerrainAdjustment.BEARD_THIN : TerrainAdjustment.NONE;
	}

	@Override
	public FitResult fit(TerrainFit fit) {
		var tree = fit.tree();
		var sea = fit.seaLevel();
		// A negative index means no piece uses the anchor template, so the fit fails.
		int anchor = tree.findPiece(this.anchor);
		if (anchor < 0) return FitResult.fail();
		// The anchor must be rigidly connected to the root piece.
		if (!tree.isRigid(anchor) || !tree.isRigid(0) || tree.rigidRootOf(anchor) != tree.rigidRootOf(0)) {
			return FitResult.fail();
		}
		// Ground the rigid group at the middle of the anchor footprint's height range.
		var gate = fit.ring(tree.piece(anchor).m_73547_());
		int min = TerrainFit.min(gate), max = TerrainFit.max(gate);
		for (int h : gate) {
			if (h <= sea) return FitResult.fail(); // footprint must not touch water
		}
		// Integer midpoint: samples spanning 64..71 give 67.
		int spawn = (min + max) / 2;
		// This shift is what a pass reports as delta.
		int delta = tree.shiftRigidGroupToGround(anchor, spawn);
		// With tolerance 4 and spawn 67, every sample must lie in 63..71.
		for (int h : gate) {
			if (Math.abs(h - spawn) > tolerance) return FitResult.fail();
		}
		// The anchor was already checked by its nine samples; non-rigid pieces are not checked.
		for (int i = 0; i < tree.size(); i++) {
			if (!tree.isRigid(i) || i == anchor) continue;
			var b = tree.piece(i).m_73547_();
			// One sample at the piece's center.
			int h = fit.height((b.m_162395_() + b.m_162399_()) / 2, (b.m_162398_() + b.m_162401_()) / 2);
			if (h <= sea) return FitResult.fail();
			int g = tree.groundOf(i);
			// Pieces may stand above the terrain, but not be buried by the tolerance or more.
			if (h >= g + tolerance) return FitResult.fail();
		}
		return FitResult.pass(delta);
	}

	@Override
	public List<BoundingBox> biomeBoxes(PieceTree tree) {
		int anchor = tree.findPiece(this.anchor);
		var root = tree.piece(0).m_73547_();
		// If the anchor is missing or is the root itself, only the root box is returned.
		return anchor < 0 || anchor == 0 ? List.of(root) : List.of(root, tree.piece(anchor).m_73547_());
	}

	@Override
	public void afterPlace(WorldGenLevel level, BoundingBox chunk, PiecesContainer pieces) {
		// Below every solid block of the anchor's lowest layer, fill the air down to the ground.
		int groundY = Integer.MIN_VALUE;
		// The first piece using the anchor template sets the ground; later matches are ignored.
		for (StructurePiece p : pieces.f_192741_()) {
			if (p instanceof PoolElementStructurePiece pool && anchor.equals(PieceTree.templateId(pool.m_209918_()))) {
				groundY = PieceTree.groundOf(pool);
				break;
			}
		}
		// Nothing is filled when this container holds no anchor piece.
		if (groundY == Integer.MIN_VALUE) return;
		int top = groundY - 1;
		int minBuild = level.m_141937_();
		var cursor = new BlockPos.MutableBlockPos();
		for (int x = chunk.m_162395_(); x <= chunk.m_162399_(); x++) {
			for (int z = chunk.m_162398_(); z <= chunk.m_162401_(); z++) {
				cursor.m_122178_(x, top, z);
				// Columns are skipped if the block at top is air or the m_192751_ check on the
				// container fails.
				if (level.m_46859_(cursor) || !pieces.m_192751_(cursor)) continue;
				// Fills downward until the first non-air block and never writes at minBuild.
				for (int y = top - 1; y > minBuild; y--) {
					cursor.m_142448_(y);
					if (!level.m_46859_(cursor)) break;
					level.m_7731_(cursor, fill, 2);
				}
			}
		}
	}

}
