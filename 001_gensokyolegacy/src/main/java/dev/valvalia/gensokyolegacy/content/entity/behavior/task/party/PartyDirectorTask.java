package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartySend;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Always-running party task: arms leaving, drops the seat when the layout changes, and teleports a guest
 * whose walk has stalled.
 */
public class PartyDirectorTask extends PartyTask {
	public PartyDirectorTask() {
		// Unlike the PartyTask default, this does not require the walk memory to be absent, so it
		// keeps running while the guest walks. Stall detection depends on that.
		super(Map.of(MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT, MemoryModuleType.f_26371_, MemoryStatus.REGISTERED), 1200);
	}

	@Override
	protected boolean m_6737_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		// Overrides PartyTask's check, so a walk target being set does not end this task.
		return true;
	}

	@Override
	protected void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx) {
		PartyModule module = ctx.party();
		PartyAttachment party = ctx.attachment();
		if (party == null) {
			ctx.dismiss();
			return;
		}
		// armLeave gives a gift, so leaving is armed only if it isn't already.
		if ((module.leaving() || party.phase() == PartyAttachment.Phase.CLOSING) && !ctx.leaving())
			ctx.armLeave();
		// A layout change drops the seat, except while leaving.
		if (!module.leaving() && module.layoutChanged(party))
			module.dropSeat(level);
		module.noteWalk(ctx.gameTime());
		if (module.walkStalled(ctx.gameTime(), PartyTasks.WALK_STALL))
			teleportTo(ctx, module);
	}

	private void teleportTo(PartyContext ctx, PartyModule module) {
		BlockPos target = module.walkTarget();
		if (target == null)
			return;
		Vec3 spot = landing(ctx.level(), target);
		// No landing spot means no teleport; the guest stays where it is.
		if (spot == null)
			return; //walled off: staying stuck is all that is left
		SmartYoukaiEntity entity = ctx.entity();
		if (entity.m_20159_())
			entity.m_8127_();
		entity.m_6021_(spot.f_82479_, spot.f_82480_, spot.f_82481_);
		// Navigation and the walk memories are cleared so the guest doesn't resume the stale path.
		entity.m_21573_().m_26573_();
		entity.navCtrl.stopMoving();
		ctx.clearWalk();
	}

	/**
	 * The target itself if it is standable, otherwise free space found next to it, as long as that lies
	 * within a block of the target.
	 */
	@Nullable
	private static Vec3 landing(ServerLevel level, BlockPos target) {
		if (PartySend.isStandable(level, target))
			return target.m_252807_();
		Vec3 spot = PartySend.freeSpaceNear(level, target, 1);
		if (spot == null)
			return null;
		// Accepts free space at most one block from the target's box.
		double apex = 1;
		return new AABB(target).m_272282_(spot) <= apex * apex ? spot : null;
	}

	@Override
	protected boolean blocksWhileLeaving() {
		return false;
	}

	@Override
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return true;
	}
}
