/*
 * Counts down the grab timer while grabbing, then takes the serving at the remembered dish if it
 * is still within reach.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class PickupTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.grabbing();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		if (ctx.tickGrab() > 0) return;
		BlockPos dish = ctx.dish();
		boolean takeable = dish != null && ctx.dishInReach();
		// Cleared either way, so an unreachable dish is dropped rather than retried on a later
		// step.
		ctx.dish(null);
		if (takeable) {
			ctx.takeServing(dish);
		}
	}

}
