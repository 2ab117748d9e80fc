package dev.valvalia.gensokyolegacy.content.item.common;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/** Targeting rules for a glove: what may be targeted, how far, how long a target is held,
 * and how a held target glows. */
public interface GloveTargeting {

	/**
	 * Farthest distance at which a target may be chosen.
	 */
	double targetRange();

	/**
	 * Whether blocks in the line of sight stop targeting.
	 */
	boolean blockedByBlocks();

	/**
	 * How long a target stays held.
	 */
	long targetTtl();

	/** Whether the player may target the given living entity. */
	boolean acceptsTarget(ItemStack stack, Player player, LivingEntity target);

	/** Glow color for a held target, or null for no glow. */
	@Nullable
	Integer targetGlow(ItemStack stack);
}
