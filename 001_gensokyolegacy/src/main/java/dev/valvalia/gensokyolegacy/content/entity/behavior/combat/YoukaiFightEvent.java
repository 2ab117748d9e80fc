/*
 * Forge event carrying a youkai and a possible target, both fixed at construction. Because it is
 * cancelable, any listener can veto the fight.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.combat;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted when a youkai considers fighting an entity; cancelling it makes the youkai ignore that
 * entity.
 */
@Cancelable
public class YoukaiFightEvent extends Event {

	private final YoukaiEntity youkai;
	private final LivingEntity target;

	public YoukaiFightEvent(YoukaiEntity youkai, LivingEntity target) {
		this.youkai = youkai;
		this.target = target;
	}

	public YoukaiEntity getYoukai() {
		return youkai;
	}

	public LivingEntity getTarget() {
		return target;
	}

}
