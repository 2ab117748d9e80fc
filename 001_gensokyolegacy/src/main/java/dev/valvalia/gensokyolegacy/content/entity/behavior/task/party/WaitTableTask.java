/*
 * Keeps a seated entity in place before the feast, doing nothing each step until it leaves its
 * seat or feasting begins.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

/** Seated before the feast begins: this just holds the seat. */
public class WaitTableTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		var party = ctx.attachment();
		// Null is checked before phase() so that a missing attachment releases the task instead of
		// throwing.
		return ctx.seated() && party != null && party.phase() != PartyAttachment.Phase.FEASTING;
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
	}

}
