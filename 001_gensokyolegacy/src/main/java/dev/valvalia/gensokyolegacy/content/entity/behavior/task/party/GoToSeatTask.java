/*
 * Brings a guest carrying food back to their seat and sits them down, and with no seat assigned,
 * chewing starts on the spot.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

public class GoToSeatTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.holding() && !ctx.seated() && !ctx.chewing() && !ctx.leaving();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		PartyTarget seat = ctx.herSeat();
		if (seat == null) {
			ctx.beginChew();
			return;
		}
		// Sitting requires both reach and arrival; otherwise the guest keeps walking.
		if (seat.inReach(ctx) && seat.arrived(ctx)) {
			ctx.sit(seat);
			return;
		}
		ctx.walkTo(seat);
	}

}
