/*
 * Moves an unseated guest to a seat: start opens a search episode if no seat is held, and each
 * step requests a seat, walks to it and sits once close. With no seat offered, checks are spaced
 * by SEAT_RETRY, a counted failure may report no seat, and exhausted attempts expel the guest.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

public class FindSeatTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return !ctx.seated();
	}

	@Override
	protected void start(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		var party = entity.getModule(PartyModule.class).orElseThrow();
		if (party.seat() == null)
			party.beginSeatEpisode(gameTime, PartyTasks.SEAT_RETRY, PartyTasks.SEAT_FAILURES);
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		PartyTarget seat = ctx.requestSeat();
		if (seat == null) {
			// Until the scheduled check time, a missing seat costs nothing.
			if (ctx.gameTime() < ctx.party().seatCheckAt()) return;
			ctx.party().nextSeatCheck(ctx.gameTime(), PartyTasks.SEAT_RETRY);
			if (ctx.party().countSeatFailure()) ctx.reportNoSeat();
			if (ctx.party().outOfSeatAttempts(ctx.gameTime(), PartyTasks.SEAT_FAILURES)) ctx.expel();
			return;
		}
		ctx.walkTo(seat);
		if (seat.arrived(ctx) && seat.inReach(ctx)) {
			ctx.sit(seat);
			ctx.party().beginSeatEpisode(ctx.gameTime(), PartyTasks.SEAT_RETRY, PartyTasks.SEAT_FAILURES);
		}
	}

}
