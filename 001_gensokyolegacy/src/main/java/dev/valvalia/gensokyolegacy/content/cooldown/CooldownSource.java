/*
 * A per-player cooldown speed factor, small enough that a plain lambda can serve as one.
 */
package dev.valvalia.gensokyolegacy.content.cooldown;

import net.minecraft.world.entity.player.Player;

/**
 * One reason a player's item cooldowns run faster; 1 means no change.
 */
@FunctionalInterface
public interface CooldownSource {

	float rate(Player player);

}
