package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.RegistryAccess;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * A data-driven override of the appeal of a food block, read through the
 * registry. Everything else {@link PartyFoodValue} reads stays computed.
 */
public record PartyFood(int appeal) {

	public PartyFood {
		// Negative appeal is stored as 0.
		appeal = Math.max(0, appeal);
	}

	@Nullable
	public static PartyFood of(RegistryAccess access, BlockState state) {
		// Null when the registry holds no entry for this block.
		return GLMeta.PARTY_FOOD.get(access, state.m_222976_());
	}
}
