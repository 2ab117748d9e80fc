/*
 * Handles a guest's departure: it may linger seated while the host is near, then gives up the
 * seat, closes the serving and walks to a destination.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class LeaveTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.leaving();
	}

	@Override
	protected boolean blocksWhileLeaving() {
		return false;
	}

	@Override
	protected boolean canRunWithoutParty() {
		return true;
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		// A positive wait only counts down while the guest is still seated with the host nearby;
		// otherwise leaving proceeds at once.
		if (ctx.leaveWait() > 0 && ctx.seated() && ctx.hostNearby()) {
			ctx.countLeave();
			return;
		}
		if (ctx.seated()) ctx.dropSeat();
		ctx.finishServe();
		BlockPos dest = ctx.destination();
		// Leaving ends at once without a destination, or on arrival within DEPART_REACH.
		if (dest == null) {
			ctx.finishLeaving();
			return;
		}
		var target = new PartyTarget(dest, dest, PartyTasks.DEPART_REACH, PartyTasks.DEPART_REACH);
		if (target.arrived(ctx)) {
			ctx.finishLeaving();
			return;
		}
		if (ctx.canWalk()) ctx.walkTo(target);
	}

}
