package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

/** Resting, a stint at a time; once satisfied, may decide to leave after each stint. */
public class RestTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.resting();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		if (ctx.tickRest() > 0) return;// still within the rest stint
		// The leave roll happens only when the countdown reads zero and the party is satisfied.
		// For example, with leaveChance 0.25, about one roll in four arms leaving.
		if (ctx.party().satisfied() && entity.getRandom().nextDouble() < ctx.party().leaveChance()) {
			ctx.armLeave();
		}
	}

}
