/*
 * Base for youkai behaviour modules, each bound to one youkai and one id for its lifetime. Every
 * hook does nothing by default, so subclasses override only what they need.
 */
package dev.valvalia.gensokyolegacy.content.entity.behavior.module;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

/**
 * One piece of a youkai's behaviour. The youkai ticks it, offers it player clicks and tells it of
 * its death; its serial fields are saved with the youkai under {@link #getId()}.
 */
@SerialClass
public abstract class AbstractYoukaiModule {

	private final ResourceLocation id;
	protected final YoukaiEntity self;

	protected AbstractYoukaiModule(ResourceLocation id, YoukaiEntity self) {
		this.id = id;
		this.self = self;
	}

	public ResourceLocation getId() {
		return id;
	}

	public void tickServer() {
	}

	public void tickClient() {
	}

	public void onKilled() {
	}

	/**
	 * A player right-clicks the youkai. Modules are asked in order; the first that does not pass
	 * takes the click.
	 */
	public InteractionResult interact(Player player, InteractionHand hand) {
		// Passing by default lets the click go on to the next module.
		return InteractionResult.PASS;
	}

}
