/*
 * Per-player capability that stores character data per entity type and donation credit per
 * structure id, all serialized with the player. On server players, each tick compares the current
 * day index with the last recorded one. When days have advanced, it runs every character entry's
 * daily update once, passing the number of days that passed. The lookups create an empty entry on
 * first access, so callers always receive a holder.
 */
package dev.valvalia.gensokyolegacy.content.attachment.character;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

@SerialClass
public class CharacterAttachment extends PlayerCapabilityTemplate<CharacterAttachment> {

	public static final Capability<CharacterAttachment> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	/**
	 * Added to game time before dividing by 24000, so the day index rolls over 6000 ticks early.
	 * For example, time 18000 gives (18000+6000)/24000 = day 1.
	 */
	private static final long MIDNIGHT_SHIFT = 6000L;
	/**
	 * Caps the day count one update reports; a jump of 5000 days passes 1000, which also keeps the
	 * int cast in range.
	 */
	private static final int MAX_DAILY_STEPS = 1000;

	/**
	 * A value of -1 means no day has been recorded yet, so the first server tick only stores the
	 * current day.
	 */
	@SerialClass.SerialField
	private long lastDailyDay = -1L;

	@SerialClass.SerialField
	private final Map<EntityType<?>, CharacterData> characterData = new LinkedHashMap<>();

	/**
	 * Structure id -> accumulated coin donation credit.
	 */
	@SerialClass.SerialField
	private final Map<ResourceLocation, Integer> donationCredits = new LinkedHashMap<>();

	public void tick() {
		if (player instanceof ServerPlayer sp) {
			updateDay(sp);
		}
	}

	private void updateDay(ServerPlayer player) {
		long day = dayIndex(player);
		if (lastDailyDay < 0L) {
			lastDailyDay = day;
			return;
		}
		// When the day index goes backwards, the stored day is resynced and no daily updates run.
		if (day < lastDailyDay) {
			lastDailyDay = day;
			return;
		}
		if (day == lastDailyDay) return;
		int passed = (int) Math.min(day - lastDailyDay, MAX_DAILY_STEPS);
		lastDailyDay = day;
		for (var e : characterData.values()) {
			e.dailyUpdate(passed);
		}
	}

	// overworld day count, with the day boundary shifted to midnight
	private static long dayIndex(ServerPlayer player) {
		return (player.f_8924_.m_129783_().m_46468_() + MIDNIGHT_SHIFT) / 24000L;
	}

	public CharDataHolder get(Player player, YoukaiEntity e) {
		// Creates and stores an empty entry the first time an entity's type is seen, so the
		// returned holder wraps the map's own entry.
		var val = characterData.computeIfAbsent(e.m_6095_(), k -> new CharacterData());
		return new CharDataHolder(val, player, e.m_6095_(), e);
	}

	/**
	 * Same lookup, keyed directly by entity type, with no entity bound to the holder.
	 */
	public CharDataHolder getUnbounded(Player player, EntityType<?> e) {
		var val = characterData.computeIfAbsent(e, k -> new CharacterData());
		return new CharDataHolder(val, player, e, null);
	}

	public int getDonation(ResourceLocation structure) {
		return donationCredits.getOrDefault(structure, 0);
	}

	public int addDonation(ResourceLocation structure, int coins) {
		// No bounds are applied: negative coins lower the credit, and a sum past Integer.MAX_VALUE
		// wraps negative.
		int credit = getDonation(structure) + coins;
		donationCredits.put(structure, credit);
		return credit;
	}

	public void setDonation(ResourceLocation structure, int credit) {
		donationCredits.put(structure, credit);
	}

	public void replace(EntityType<?> target, CharacterData data) {
		characterData.put(target, data);
	}

	public void reset(EntityType<?> target) {
		characterData.put(target, new CharacterData());
	}

	public Set<EntityType<?>> allTypes() {
		// Returns a copy of the keys, so callers can run reset or clearAll while iterating over
		// the result.
		return new LinkedHashSet<>(characterData.keySet());
	}

	public void clearAll() {
		characterData.clear();
	}

}
