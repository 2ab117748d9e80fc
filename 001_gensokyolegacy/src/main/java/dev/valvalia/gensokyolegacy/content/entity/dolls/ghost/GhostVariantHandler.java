package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

/**
 * Behaviour switch for one {@link GhostVariant}. The defaults describe a mobile ghost with no tick or
 * aura effect, so a variant only overrides what differs.
 */
public interface GhostVariantHandler {

	/**
	 * One handler instance is shared by every ghost of its variant, so it must hold no per-ghost
	 * state.
	 */
	Component getDisplayName();

	/** Eligible to spawn in the wild. */
	default boolean wild() {
		// DUAL opts out, so it never spawns in the wild.
		return true;
	}

	/** Whether the ghost can be summoned. */
	default boolean summonable() {
		return true;
	}

	/** Whether the ghost can be released. */
	default boolean releasable() {
		return true;
	}

	/** Whether the ghost gives up its master in the world when its power falls below the leave threshold. */
	default boolean leavesWhenWeak() {
		// DUAL returns false and stays at any power.
		return true;
	}

	/** Whether the ghost follows its owner. */
	default boolean followsOwner(GhostEntity ghost) {
		return true;
	}

	/** Whether the ghost is rooted in place. */
	default boolean isStationary(GhostEntity ghost) {
		// When true, GhostEntity zeroes velocity and skips travel.
		return false;
	}

	/** Whether the ghost passes through solid blocks. */
	default boolean phasesThroughBlocks(GhostEntity ghost) {
		return false;
	}

	/** Whether the ghost flies directly toward its destination. */
	default boolean fliesDirectly(GhostEntity ghost) {
		return false;
	}

	/** Hunt behaviour against a target. */
	default void hunt(GhostEntity ghost, LivingEntity target) {
	}

	/** Server tick while the ghost has a valid owner. */
	default void tick(GhostEntity ghost) {
	}

	/** Periodic aura on the owner (e.g. CURIOS cleanse, FOODIE buff). */
	default void aura(GhostEntity ghost, LivingEntity owner) {
	}

	/**
	 * Owner-death ward: return {@code true} if the death was prevented.
	 */
	default boolean wardDeath(ServerPlayer player, GhostEntity ghost, DollAttachment att) {
		// DUAL overrides this to absorb itself instead of letting its owner die.
		return false;
	}

}
