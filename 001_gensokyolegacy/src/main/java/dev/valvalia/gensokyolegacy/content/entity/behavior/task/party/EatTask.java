/*
 * Starts a seated guest who holds food chewing, by calling beginChew once those conditions hold
 * and chewing has not yet started.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import net.minecraft.server.level.ServerLevel;

public class EatTask extends PartyTask {

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return ctx.holding() && ctx.seated() && !ctx.chewing();
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		ctx.beginChew();
	}

}
