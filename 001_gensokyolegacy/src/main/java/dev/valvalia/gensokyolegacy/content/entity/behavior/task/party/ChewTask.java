/*
 * Counts down a guest's chewing, then banks the serving and sets a randomized rest.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

public class ChewTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.chewing();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		int left = ctx.tickChew();
		if (left > 0) {
			// Within the final 20 counts the serving is dropped.
			if (left <= 20) ctx.dropServing();
			return;
		}
		ctx.bankServe();
		int base = ctx.party().satisfied() ? ctx.party().fullSeat() : ctx.party().hungrySeat();
		// Base 100 gives a rest of 100 to 120, while a base below 5 adds nothing extra.
		ctx.rest(base + ctx.entity().getRandom().nextInt(base / 5 + 1));
	}

}
