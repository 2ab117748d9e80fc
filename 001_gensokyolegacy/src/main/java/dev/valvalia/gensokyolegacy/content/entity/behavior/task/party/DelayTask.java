/*
 * Waits out a guest's hesitation count, then starts a grab lasting PartyTasks.PICKUP_TICKS.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

public class DelayTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.hesitating();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		// Returns early while counts remain, so the grab begins only once hesitation reaches zero.
		if (ctx.tickHesitate() > 0) return;
		ctx.grab(PartyTasks.PICKUP_TICKS);
	}

}
