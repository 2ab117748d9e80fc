/*
 * Wraps a jigsaw pool-element piece so that it reports its own terrain adjustment, bounding box
 * and ground level delta to Forge's beardifier hook. A piece is built in one of two ways: by
 * copying an existing pool piece through of, or by reading a saved tag. The adjustment is written
 * to and read from the tag under one shared key. A missing or unparsable value loads as no
 * adjustment.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.structure;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.TerrainAdjustment;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraftforge.common.world.PieceBeardifierModifier;

/** A pool element piece that carries its own terrain adjustment for the beardifier. */
public class GLBeardedPiece extends PoolElementStructurePiece implements PieceBeardifierModifier {

	/**
	 * The save method and the tag constructor both use this key, so a saved piece reloads with the
	 * same adjustment.
	 */
	private static final String ADJUSTMENT = "terrain_adjustment";

	private final TerrainAdjustment adjustment;

	public GLBeardedPiece(StructureTemplateManager manager, StructurePoolElement element, BlockPos pos,
					   int groundLevelDelta, Rotation rotation, BoundingBox pieceBoundingBox,
					   TerrainAdjustment adjustment) {
		super(manager, element, pos, groundLevelDelta, rotation, pieceBoundingBox);
		this.adjustment = adjustment;
	}

	public GLBeardedPiece(StructurePieceSerializationContext ctx, CompoundTag tag) {
		super(ctx, tag);
		// Decodes the stored string with the adjustment codec; any parse failure yields NONE
		// instead of throwing.
		this.adjustment = TerrainAdjustment.f_226918_.parse(NbtOps.f_128958_,
						StringTag.m_129297_(tag.m_128461_(ADJUSTMENT)))
				.result().orElse(TerrainAdjustment.NONE);
	}

	public static GLBeardedPiece of(StructureTemplateManager manager,
									PoolElementStructurePiece piece,
									TerrainAdjustment adjustment) {
		// Copies the source piece's constructor arguments unchanged, so only the adjustment
		// differs from the original.
		GLBeardedPiece ans = new GLBeardedPiece(manager, piece.m_209918_(), piece.m_72646_(), piece.m_72647_(), piece.m_6830_(), piece.m_73547_(), adjustment);
		// Carries every element of the source piece's collection over to the new piece; without
		// this the copy would start with none.
		for (var r : piece.m_72648_()) {
			ans.m_209916_(r);
		}
		return ans;
	}

	public StructurePieceType m_210000_() {
		return GLWorldGen.BEARDED.get();
	}

	@Override
	protected void m_183620_(StructurePieceSerializationContext ctx, CompoundTag tag) {
		super.m_183620_(ctx, tag);
		// Runs after the parent's fields are saved and adds the adjustment as a string.
		tag.m_128359_(ADJUSTMENT, adjustment.m_7912_());
	}

	public BoundingBox getBeardifierBox() {
		return m_73547_();
	}

	public TerrainAdjustment getTerrainAdjustment() {
		return adjustment;
	}

	public int getGroundLevelDelta() {
		return super.m_72647_();
	}
}
