/*
 * Turns one attack order into commands for the summoned dolls of a ledger. It reads the rows
 * through the ledger and reaches each live doll by the uuid stored in its row.
 */
package dev.valvalia.gensokyolegacy.content.attachment.doll;

import dev.valvalia.gensokyolegacy.content.entity.dolls.DollEntity;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

/**
 * Passes orders to the summoned dolls of a ledger.
 */
public class DollCommander {

	/**
	 * The commander keeps no list of its own, so every call walks whatever rows the ledger holds
	 * at that moment.
	 */
	private final DollLedger ledger;

	public DollCommander(DollLedger ledger) {
		this.ledger = ledger;
	}

	/**
	 * Sends every summoned doll able to take the action after the target; returns how many went.
	 */
	public int attack(ServerLevel level, LivingEntity target, DollActionType type) {
		int count = 0;
		for (DollData row : ledger.dolls()) {
			// TEMP rows and rows without a uuid have no live doll to order, so they are skipped
			// and not counted.
			if (!row.isSummoned() || row.uuid == null) continue;
			// A uuid for which m_8791_ gives no DollEntity, or a doll whose isValidFor(type) is
			// false, is skipped without error, so the count can be lower than the number of
			// summoned rows.
			if (level.m_8791_(row.uuid) instanceof DollEntity doll && doll.isValidFor(type)) {
				doll.command(type, target);
				count++;
			}
		}
		return count;
	}

}
