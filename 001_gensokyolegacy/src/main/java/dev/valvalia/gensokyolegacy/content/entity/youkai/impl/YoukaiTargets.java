/*
 * Remembers by UUID the entities that attacked a youkai and decides which entities may be fought
 * at all. Callers test isValidTarget before fighting, and use add, contains and remove to keep the
 * attacker set current.
 */
package dev.valvalia.gensokyolegacy.content.entity.youkai.impl;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * The entities a youkai fights because they attacked it, and the rule for what may be fought at
 * all.
 */
public class YoukaiTargets {

	private final YoukaiEntity self;
	/**
	 * Keyed by UUID, not by entity object; LinkedHashSet keeps first-added order, and adding the
	 * same entity twice keeps one entry.
	 */
	private final Set<UUID> attackers = new LinkedHashSet<>();

	public YoukaiTargets(YoukaiEntity self) {
		this.self = self;
	}

	/** Alive, in the same level, not the youkai itself, and not a creative or spectating player. */
	public boolean isValidTarget(LivingEntity e) {
		if (e == self || !e.m_6084_() || e.m_9236_() != self.m_9236_()) return false;
		// Any non-player passes here; a player passes only when neither creative nor spectating.
		return !(e instanceof Player p) || !p.m_7500_() && !p.m_5833_();
	}

	public boolean contains(LivingEntity e) {
		return attackers.contains(e.m_20148_());
	}

	public void add(LivingEntity e) {
		attackers.add(e.m_20148_());
	}

	public void remove(LivingEntity e) {
		attackers.remove(e.m_20148_());
	}

}
