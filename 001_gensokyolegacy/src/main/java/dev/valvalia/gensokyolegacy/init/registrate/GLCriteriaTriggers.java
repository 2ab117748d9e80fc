/*
 * Builds the mod's player advancement triggers when the class loads and exposes each as a Val;
 * register() only forces that load.
 */
package dev.valvalia.gensokyolegacy.init.registrate;

import dev.valvalia.gensokyolegacy.compat.l2lib.Val;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.critereon.PlayerTrigger;

/**
 * Advancement triggers the mod fires for a player.
 */
public class GLCriteriaTriggers {

	public static final Val<PlayerTrigger> BIND_GHOST = trigger("bind_ghost");
	public static final Val<PlayerTrigger> GRAVESTONE_SUMMON = trigger("gravestone_summon");
	public static final Val<PlayerTrigger> JIZO_RESTORE = trigger("jizo_restore");

	/**
	 * Unlike the other registries, each trigger is created and passed to CriteriaTriggers.m_10595_
	 * at once, during class load; the Val is keyed by what m_7295_ reads back from the result, and
	 * its supplier returns that same instance.
	 */
	private static Val<PlayerTrigger> trigger(String id) {
		var ans = CriteriaTriggers.m_10595_(new PlayerTrigger(GensokyoLegacy.loc(id)));
		return new Val.Unregistered<>(ans.m_7295_(), () -> ans);
	}

	/**
	 * Intentionally empty: calling it loads this class, which registers every trigger above.
	 */
	public static void register() {

	}

}
