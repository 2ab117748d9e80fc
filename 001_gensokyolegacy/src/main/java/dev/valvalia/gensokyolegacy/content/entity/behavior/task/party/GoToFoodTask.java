/*
 * Walks a guest to its chosen dish, standing near it or staying seated, and on arrival starts a
 * short hesitation before grabbing.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class GoToFoodTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		BlockPos dish = ctx.dish();
		return dish != null && !ctx.hesitating() && !ctx.grabbing();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		BlockPos dish = ctx.dish();
		if (dish == null) return;
		PartyTarget target = PartyTarget.forDish(dish, ctx.standingNear(dish), ctx.seated());
		// Both branches walk, but only a target in reach can count as arrived.
		if (target.inReach(ctx)) {
			if (!target.arrived(ctx)) {
				ctx.walkTo(target);
				return;
			}
			ctx.arrived();
			// nextInt(31) yields 0 to 30, so the hesitation lasts 10 to 40 counts.
			ctx.hesitate(10 + ctx.entity().getRandom().nextInt(31));
			return;
		}
		ctx.walkTo(target);
	}

}
