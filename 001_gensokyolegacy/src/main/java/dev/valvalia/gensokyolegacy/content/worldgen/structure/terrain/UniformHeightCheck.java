package dev.valvalia.gensokyolegacy.content.worldgen.structure.terrain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.valvalia.gensokyolegacy.content.worldgen.structure.PieceTree;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/**
 * Rejects the fit if the root footprint spans more than twice {@code height_tolerance}, if the ground
 * under any rigid piece deviates from that piece's ground by more than the tolerance, or if the
 * grounds meeting at a flexible joint differ by more than the tolerance. All samples must be above
 * sea level. On pass, the root's rigid group is moved to ground level.
 */
public record UniformHeightCheck(int tolerance) implements TerrainPredicate {
	public static final ResourceLocation ID = GensokyoLegacy.loc("uniform_height");
	/**
	 * height_tolerance is required here, with no default, and must lie in 1..128.
	 */
	public static final Codec<UniformHeightCheck> CODEC = RecordCodecBuilder.create(ins -> ins.group(
			Codec.intRange(1, 128).fieldOf("height_tolerance").forGetter(UniformHeightCheck::tolerance)
	).apply(ins, UniformHeightCheck::new));

	@Override
	public ResourceLocation type() {
		return ID;
	}

	@Override
	public Codec<UniformHeightCheck> codec() {
		return CODEC;
	}

	@Override
	public FitResult fit(TerrainFit fit) {
		var tree = fit.tree();
		var sea = fit.seaLevel();
		// The root's 9-sample ring defines the ground; every sample must be above sea level.
		var root = fit.ring(tree.piece(0).m_73547_());
		int min = TerrainFit.min(root), max = TerrainFit.max(root);
		for (int h : root) {
			if (h <= sea) return FitResult.fail();
		}
		// A span within twice the tolerance keeps the midpoint close: tolerance 3, samples 60..66
		// give spawn 63, each within 3.
		if (max - min > 2 * tolerance) return FitResult.fail();
		int spawn = (max + min) / 2;
		// The root's rigid group is moved; the returned shift becomes delta on pass.
		int delta = tree.shiftRigidGroupToGround(0, spawn);
		// Includes the root; unlike the bastion check, deviation is limited both above and below.
		for (int i = 0; i < tree.size(); i++) {
			if (!tree.isRigid(i)) continue;
			var b = tree.piece(i).m_73547_();
			int h = fit.height((b.m_162395_() + b.m_162399_()) / 2, (b.m_162398_() + b.m_162401_()) / 2);
			if (h <= sea) return FitResult.fail();
			int g = tree.groundOf(i);
			if (Math.abs(h - g) > tolerance) return FitResult.fail();
		}
		// Grounds meeting at each flexible joint may differ by at most the tolerance.
		for (Set<Integer> grounds : tree.flexJointGrounds()) {
			// A Set collapses equal grounds, so a joint with one distinct height is skipped;
			// orElse is never reached here.
			if (grounds.size() < 2) continue;
			int lo = grounds.stream().mapToInt(Integer::intValue).min().orElse(0);
			int hi = grounds.stream().mapToInt(Integer::intValue).max().orElse(0);
			if (hi - lo > tolerance) return FitResult.fail();
		}
		return FitResult.pass(delta);
	}
}
