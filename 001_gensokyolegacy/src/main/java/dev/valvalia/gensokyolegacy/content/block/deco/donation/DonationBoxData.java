/*
 * Holds one block's donation settings: the structure a box must stand in and a weighted list of
 * effects, looked up by the block's registry key in GLMeta.DONATION_DATA.
 */
package dev.valvalia.gensokyolegacy.content.block.deco.donation;

import dev.valvalia.gensokyolegacy.content.attachment.index.StructureKey;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.Block;

import org.jetbrains.annotations.Nullable;

public record DonationBoxData(ResourceLocation structure,
							  ArrayList<DonationEffect> effects) {

	public DonationBoxData(ResourceLocation structure, List<DonationEffect> effects) {
		// Copies the given list into a new ArrayList.
		this(structure, new ArrayList<>(effects));
	}

	public record DonationEffect(MobEffect effect, int level, int weight) {
		public DonationEffect {
			// Level is clamped to at least 1 and weight to at least 0; an effect with weight 0 is
			// never picked.
			level = Math.max(1, level);
			weight = Math.max(0, weight);
		}
	}

	public boolean matches(@Nullable StructureKey key) {
		return key != null && structure.equals(key.structure());
	}

	@Nullable
	public DonationEffect pick(RandomSource rand, Predicate<DonationEffect> allowed) {
		// Only allowed effects count toward the total and the roll. Example: allowed weights 3 and
		// 1 give total 4 and a roll of 0 to 3; rolls 0 to 2 pick the first and 3 picks the second.
		// The result is null when nothing is allowed.
		int total = 0;
		for (var e : effects) if (allowed.test(e)) total += e.weight();
		if (total <= 0) return null;
		int roll = rand.m_188503_(total);
		for (var e : effects) {
			if (!allowed.test(e)) continue;
			roll -= e.weight();
			if (roll < 0) return e;
		}
		return null;
	}

	@Nullable
	public static DonationBoxData of(Block block) {
		return GLMeta.DONATION_DATA.get(BuiltInRegistries.f_256975_.m_263177_(block));
	}

}
