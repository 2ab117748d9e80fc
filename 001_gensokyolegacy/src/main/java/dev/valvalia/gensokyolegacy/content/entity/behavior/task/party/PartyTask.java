/*
 * Base behavior for the party tasks. Each start check, continue check and tick builds a fresh
 * PartyContext from the entity's PartyModule and the level's party, so tasks share state only
 * through the module. By default a task starts only without a walk memory or f_26372_, has a
 * duration of 60, ends once a walk memory is set, and will not start while leaving is armed. On a
 * tick with no party, the guest is dismissed unless the subclass allows running without one;
 * otherwise the subclass step runs.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.task.party;

import dev.valvalia.gensokyolegacy.content.attachment.party.core.PartyAttachment;
import dev.valvalia.gensokyolegacy.content.entity.behavior.module.PartyModule;
import dev.valvalia.gensokyolegacy.content.entity.youkai.SmartYoukaiEntity;
import dev.valvalia.gensokyolegacy.util.BrainUtils;

import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.behavior.Behavior;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.MemoryStatus;

/**
 * Scaffolding for the party tasks: walking exclusion and scheduling.
 */
public abstract class PartyTask extends Behavior<SmartYoukaiEntity> {
	protected PartyTask() {
		// f_26370_ is the memory PartyContext fills with a WalkTarget; f_26371_ only needs to be
		// registered.
		this(Map.of(MemoryModuleType.f_26370_, MemoryStatus.VALUE_ABSENT,
				MemoryModuleType.f_26372_, MemoryStatus.VALUE_ABSENT, MemoryModuleType.f_26371_, MemoryStatus.REGISTERED), 60);
	}

	protected PartyTask(Map<MemoryModuleType<?>, MemoryStatus> entry, int duration) {
		super(entry, duration);
	}

	/**
	 * Whether this task stands down once leaving has been armed.
	 */
	protected boolean blocksWhileLeaving() {
		return true;
	}

	/**
	 * Whether the entity is still this task's to run.
	 */
	protected boolean stillMine(SmartYoukaiEntity entity, PartyContext ctx) {
		return true;
	}

	@Override
	protected boolean m_6114_(ServerLevel level, SmartYoukaiEntity entity) {
		PartyModule module = entity.getModule(PartyModule.class).orElseThrow();
		// The context here may carry a null attachment, so stillMine overrides must allow for
		// that.
		if (blocksWhileLeaving() && module.leaveArmed)
			return false;
		return stillMine(entity, new PartyContext(entity, level, module.party(level)));
	}

	@Override
	protected boolean m_6737_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		// A task that orders a walk through PartyContext ends its own run at the next check.
		// Leaving is not rechecked here, so a running task continues until stillMine or a walk
		// stops it.
		if (BrainUtils.getMemory(entity, MemoryModuleType.f_26370_) != null)
			return false;
		PartyModule module = entity.getModule(PartyModule.class).orElseThrow();
		return stillMine(entity, new PartyContext(entity, level, module.party(level)));
	}

	@Override
	protected void m_6725_(ServerLevel level, SmartYoukaiEntity entity, long gameTime) {
		PartyModule module = entity.getModule(PartyModule.class).orElseThrow();
		PartyAttachment party = module.party(level);
		PartyContext ctx = new PartyContext(entity, level, party);
		if (party == null && !canRunWithoutParty()) {
			ctx.dismiss();
			return;
		}
		step(level, entity, ctx);
	}

	/**
	 * Whether this task runs when there is no party at all.
	 */
	protected boolean canRunWithoutParty() {
		return false;
	}

	/**
	 * Gets a non-null attachment unless canRunWithoutParty returns true.
	 */
	protected abstract void step(ServerLevel level, SmartYoukaiEntity entity, PartyContext ctx);
}
