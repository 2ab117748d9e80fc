package dev.valvalia.gensokyolegacy.content.entity.dolls.ghost;

import dev.valvalia.gensokyolegacy.content.entity.dolls.impl.DollModule;

/**
 * Per-ghost temporary state of a haunting ghost: the stationary phase after a skill, the brief
 * invisibility around it and the attack cooldown.
 */
final class HauntingGhostModule implements DollModule {

	/**
	 * Counted in ticks; zero means the phase is inactive.
	 */
	int lockTicks;
	int invisibleTicks;
	int attackCooldown;
}
