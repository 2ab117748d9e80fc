/*
 * Gives every record that has a condition list the same test: match checks the conditions in order
 * and stops at the first that fails, so later conditions are never evaluated.
 */
package dev.valvalia.gensokyolegacy.content.rpg.core;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.content.rpg.quest.QuestCondition;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * An entry that applies only while all its conditions hold; no conditions always match.
 */
public interface GatedEntry {

	List<QuestCondition<?>> conditions();

	default boolean match(ServerPlayer sp, YoukaiEntity ch) {
		for (var e : conditions()) if (!e.test(sp, ch)) return false;
		return true;
	}

}
