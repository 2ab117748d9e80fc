/*
 * While a seated guest is feasting with no dish and is not leaving, it draws a dish to go for, and
 * an empty draw arms departure instead.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class FindFoodTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		PartyAttachment party = ctx.attachment();
		return ctx.seated() && party != null && party.phase() == PartyAttachment.Phase.FEASTING
				&& ctx.dish() == null && !ctx.leaving();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		BlockPos dish = ctx.drawDish();
		// With nothing left to draw, the guest is set to leave instead of storing a dish.
		if (dish == null) {
			ctx.armLeave();
			return;
		}
		ctx.dish(dish);
	}

}
