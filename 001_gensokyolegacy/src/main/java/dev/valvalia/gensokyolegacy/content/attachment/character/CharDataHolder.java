/*
 * Bundles a player's CharacterData for one character type with what is needed to sync it, fetched
 * through the player's CHAR attachment by get or getUnbounded. Every method that changes data does
 * so in place and then calls sync. sync sends the whole record to that player's client, and only
 * from a server player.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

/**
 * One player's data for one character type, with the character herself when she is at hand.
 */
public record CharDataHolder(CharacterData data, Player player, EntityType<?> type, @Nullable YoukaiEntity entity) {

	/**
	 * Killing her costs this much reputation.
	 */
	public static final int KILL_PENALTY = 100;

	public static CharDataHolder get(Player player, YoukaiEntity e) {
		return GLMeta.CHAR.type().getOrCreate(player).get(player, e);
	}

	public static CharDataHolder getUnbounded(Player player, EntityType<?> type) {
		return GLMeta.CHAR.type().getOrCreate(player).getUnbounded(player, type);
	}

	/**
	 * Raises reputation by amount, but not past limit, and the cap by capAmount, but not past
	 * capLimit; a limit of 0 or less means none. A value already past its limit is kept.
	 */
	public void gain(int amount, int limit, int capAmount, int capLimit) {
		data.reputation = raise(data.reputation, amount, limit);
		data.reputationCap = raise(data.reputationCap, capAmount, capLimit);
		sync();
	}

	private static int raise(int val, int amount, int limit) {
		// An amount of zero or less returns the value unchanged, so gain can never lower
		// reputation or the cap.
		if (amount <= 0) return val;
		if (limit <= 0) return val + amount;
		// Examples with limit 50: reputation 45 and amount 10 gives 50; reputation 55 stays 55.
		return val >= limit ? val : Math.min(limit, val + amount);
	}

	/**
	 * Every point of damage the player deals her costs one reputation, rounded up.
	 */
	public void onHurt(DamageSource source, float amount) {
		// A hit of 2.1 costs 3 and a hit of 0.5 costs 1. Nothing here stops reputation going
		// negative.
		data.reputation -= (int) Math.ceil(amount);
		sync();
	}

	/**
	 * She killed the player.
	 */
	public void onKilledByCharacter() {
		data.deaths++;
		sync();
	}

	/**
	 * The player killed her.
	 */
	public void onKillCharacter() {
		data.kills++;
		// A kill both counts and subtracts KILL_PENALTY, so 120 reputation drops to 20.
		data.reputation -= KILL_PENALTY;
		sync();
	}

	public void sync() {
		// The packet carries the type, the player's uuid and the data. A non-server player sends
		// nothing.
		if (player instanceof ServerPlayer sp)
			GensokyoLegacy.HANDLER.toClientPlayer(new CharDataToClient(type, sp.m_20148_(), data), sp);
	}

}
