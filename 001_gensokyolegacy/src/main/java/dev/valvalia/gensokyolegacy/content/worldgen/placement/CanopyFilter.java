/*
 * Keeps or drops a placement based on how far the top surface, which counts leaves, sits above the
 * ground without leaves at pos's column. A gap of at least minGap counts as shaded. The placement
 * survives only when shaded equals under.
 */
package dev.valvalia.gensokyolegacy.content.worldgen.placement;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.init.registrate.GLWorldGen;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.placement.PlacementContext;
import net.minecraft.world.level.levelgen.placement.PlacementFilter;
import net.minecraft.world.level.levelgen.placement.PlacementModifierType;

/**
 * Keeps a placement where leaves reach at least min_gap blocks above the ground if under is set,
 * or where they don't otherwise.
 */
public class CanopyFilter extends PlacementFilter {

	public static final Codec<CanopyFilter> CODEC = RecordCodecBuilder.create(i -> i.group(
			Codec.intRange(1, 64).fieldOf("min_gap")
					.forGetter(e -> e.minGap),
			Codec.BOOL.fieldOf("under")
					.forGetter(e -> e.under)
	).apply(i, CanopyFilter::new));

	/**
	 * Codec limits this to 1..64, so a gap of 0 (no canopy) is never shaded.
	 */
	private final int minGap;
	private final boolean under;

	public CanopyFilter(int minGap, boolean under) {
		this.minGap = minGap;
		this.under = under;
	}

	@Override
	protected boolean m_213917_(PlacementContext ctx, RandomSource random, BlockPos pos) {
		int top = ctx.m_191824_(Heightmap.Types.WORLD_SURFACE, pos.m_123341_(), pos.m_123343_());
		int floor = ctx.m_191824_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
		// Example: top 80, floor 72, minGap 5 gives a gap of 8, so shaded. With under=true it is
		// kept; with under=false it is dropped.
		boolean shaded = top - floor >= minGap;
		return shaded == under;
	}

	@Override
	public PlacementModifierType<?> m_183327_() {
		return GLWorldGen.CANOPY.get();
	}

}
