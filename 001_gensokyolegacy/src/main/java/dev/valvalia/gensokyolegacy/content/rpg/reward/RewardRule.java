package dev.valvalia.gensokyolegacy.content.rpg.reward;

import java.util.List;

public enum RewardRule {
	ALL, RANDOM, CHOICE, MIXED;

	/**
	 * A single rule is kept as is; several rules combine to ALL only if every one is ALL, otherwise MIXED.
	 */
	public static RewardRule combine(List<RewardRule> rules) {
		// An empty list gives MIXED, not ALL.
		if (rules.isEmpty()) {
			return MIXED;
		}
		if (rules.size() == 1) {
			return rules.get(0);
		}
		for (var rule : rules) {
			if (rule != ALL) {
				return MIXED;
			}
		}
		return ALL;
	}
}
