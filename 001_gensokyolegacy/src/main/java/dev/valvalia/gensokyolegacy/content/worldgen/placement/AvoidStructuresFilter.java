/*
 * A placement filter that rejects a position when any chosen structure's bounding box, widened by
 * margin, covers it in x and z. It turns pos plus or minus margin into a range of chunks. Inside a
 * WorldGenRegion, that range is clamped to the 3x3 chunks around the generating chunk. For each
 * chunk, hasStructureNear reads the structure references, skips structures not in the set, and
 * loads each referenced start chunk. Any valid start whose box isNear pos rejects the placement at
 * once.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import it.unimi.dsi.fastutil.longs.LongIterator;
import it.unimi.dsi.fastutil.longs.LongSet;

import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.core.SectionPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.WorldGenRegion;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementFilter;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Drops placements that lie within the margin of the bounding box of any of the given structures.
 */
public class AvoidStructuresFilter extends PlacementFilter {

	/**
	 * Margin is limited to 0..16 blocks. So pos plus or minus margin spans at most two chunks on
	 * each axis before clamping.
	 */
	public static final Codec<AvoidStructuresFilter> CODEC = RecordCodecBuilder.create(i -> i.group(
			RegistryCodecs.m_206277_(Registries.f_256944_).fieldOf("structures")
					.forGetter(e -> e.structures),
			Codec.intRange(0, 16).fieldOf("margin")
					.forGetter(e -> e.margin)
	).apply(i, AvoidStructuresFilter::new));

	private final HolderSet<Structure> structures;
	private final int margin;

	public AvoidStructuresFilter(HolderSet<Structure> structures, int margin) {
		this.structures = structures;
		this.margin = margin;
	}

	@Override
	protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
		WorldGenLevel level = ctx.m_191831_();
		// These are chunk coordinates of the widened area. For example, x=30 with margin 4 gives
		// blocks 26..34, which is chunks 1..2.
		int minX = SectionPos.m_123171_(pos.m_123341_() - margin), maxX = SectionPos.m_123171_(pos.m_123341_() + margin);
		int minZ = SectionPos.m_123171_(pos.m_123343_() - margin), maxZ = SectionPos.m_123171_(pos.m_123343_() + margin);
		// Here the area is also clamped to the center chunk plus or minus 1, so at most 9 chunks
		// are checked. If the clamp leaves min above max, the loop does not run and the placement
		// is kept.
		if (level instanceof WorldGenRegion region) {
			//only touch a small neighbourhood around the generating chunk
			ChunkPos center = region.m_143488_();
			minX = Math.max(minX, center.f_45578_ - 1);
			maxX = Math.min(maxX, center.f_45578_ + 1);
			minZ = Math.max(minZ, center.f_45579_ - 1);
			maxZ = Math.min(maxZ, center.f_45579_ + 1);
		}
		for (int cx = minX; cx <= maxX; cx++) {
			for (int cz = minZ; cz <= maxZ; cz++) {
				// The first match ends the search, so the remaining chunks are not loaded.
				if (hasStructureNear(level, cx, cz, pos)) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean hasStructureNear(WorldGenLevel level, int cx, int cz, BlockPos pos) {
		// The references map each structure to packed chunk positions of its starts. These may lie
		// in other chunks than cx, cz.
		var references = level.m_46819_(cx, cz, ChunkStatus.f_62316_).m_62769_();
		for (var entry : references.entrySet()) {
			if (!matches(entry.getKey())) continue;
			var iterator = entry.getValue().iterator();
			while (iterator.hasNext()) {
				long packed = iterator.nextLong();
				int sx = ChunkPos.m_45592_(packed), sz = ChunkPos.m_45602_(packed);
				// Start chunks that the level check rejects are skipped before the chunk is
				// fetched.
				if (!level.m_7232_(sx, sz)) continue;
				var start = level.m_46819_(sx, sz, ChunkStatus.f_62315_)
						.m_213652_(entry.getKey());
				// A start is used only if it exists and passes its validity check. Its bounding
				// box is then tested against pos.
				if (start != null && start.m_73603_() && isNear(start.m_73601_(), pos)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Bounds are inclusive and only x and z are compared, so height never matters. A box at x
	 * 10..20 with margin 2 accepts x 8..22.
	 */
	private boolean isNear(BoundingBox box, BlockPos pos) {
		return pos.m_123341_() >= box.m_162395_() - margin && pos.m_123341_() <= box.m_162399_() + margin
				&& pos.m_123343_() >= box.m_162398_() - margin && pos.m_123343_() <= box.m_162401_() + margin;
	}

	/**
	 * A linear scan that compares each holder's value by identity.
	 */
	private boolean matches(Structure structure) {
		for (var holder : structures) {
			if (holder.m_203334_() == structure) {
				return true;
			}
		}
		return false;
	}

	@Override
	public PlacementModifierType<?> m_183327_() {
		return GLWorldGen.AVOID_STRUCTURES.get();
	}

}
