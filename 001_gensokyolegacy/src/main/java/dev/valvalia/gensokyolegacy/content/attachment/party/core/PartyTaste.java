package dev.valvalia.gensokyolegacy.content.attachment.party.core;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;

import org.jetbrains.annotations.Nullable;

/**
 * How a character takes part in parties, configured per entity type.
 * Unconfigured means absent — {@link #of} returns {@code null}.
 *
 * @param weight        base weight of being drawn
 * @param minReputation the host's reputation with her must be at least this to attend
 * @param maxReputation reputation at which the reputation bonus is full
 * @param repBonus      extra weight factor at full reputation
 * @param minAppeal     the party's appeal must be at least this for her to attend
 * @param maxAppeal     appeal at which the appeal factor is full
 * @param fulfillment   the capacity she takes up
 * @param hungrySeat    seat value when hungry
 * @param fullSeat      seat value when full
 * @param leaveChance   chance to leave
 * @param repGain       fraction of the appeal gained as reputation
 */
public record PartyTaste(
		int weight,
		int minReputation, int maxReputation, double repBonus,
		int minAppeal, int maxAppeal, int fulfillment, int hungrySeat, int fullSeat,
		double leaveChance, double repGain
) {

	/**
	 * The fallback taste for a character with no entry of her own.
	 */
	public static final PartyTaste DEF = new PartyTaste(
			0,
			0, 100, 0,
			0, 40, 20,
			60, 160, 0.05, 0.05);

	/**
	 * This normalises configured values. A max below its min is raised to it, fulfillment of at
	 * least 1 makes each guest use capacity, and the chances are clamped to [0, 1].
	 */
	public PartyTaste {
		weight = Math.max(0, weight);
		maxReputation = Math.max(maxReputation, minReputation);
		maxAppeal = Math.max(maxAppeal, minAppeal);
		repBonus=Math.max(0, repBonus);
		fulfillment = Math.max(1, fulfillment);
		hungrySeat = Math.max(1, hungrySeat);
		fullSeat = Math.max(1, fullSeat);
		leaveChance = Mth.m_14008_(leaveChance, 0, 1);
		repGain = Mth.m_14008_(repGain, 0, 1);
	}

	/**
	 * The reputation this guest's satisfaction earns the host — {@code repGain} of the appeal,
	 * never less than 1 for a positive appeal.
	 */
	public int reputationFor(int appeal) {
		if (appeal <= 0) return 0;
		// Appeal 30 at repGain 0.05 gives floor(1.5) = 1. Appeal 10 gives floor(0.5) = 0, which is
		// raised to 1.
		return Math.max(1, (int) Math.floor(appeal * repGain));
	}

	@Nullable
	public static PartyTaste of(RegistryAccess access, EntityType<?> type) {
		// Null when the type has no configured entry.
		return GLMeta.PARTY_TASTE.get(access, type.m_204041_());
	}

	public static PartyTaste ofOrDefault(RegistryAccess access, EntityType<?> type) {
		var ans = of(access, type);
		// Use this where any character needs a taste; DEF has weight 0.
		return ans == null ? DEF : ans;
	}

}
