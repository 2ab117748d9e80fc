/*
 * Runs a short particle countdown for each player. startParticle records the source and resets the
 * count. Each client tick then spends one count showing a particle at the source, until
 * PARTICLE_TICKS ticks are used up.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.l2library.capability.player.PlayerCapabilityTemplate;
import dev.valvalia.l2serial.serialization.SerialClass;

import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;

import org.jetbrains.annotations.Nullable;

/**
 * On the client: the dust shown where Koishi is about to strike from, one particle a tick for
 * PARTICLE_TICKS ticks.
 */
@SerialClass
public class KoishiAttackCapability extends PlayerCapabilityTemplate<KoishiAttackCapability> {

	public static final Capability<KoishiAttackCapability> CAPABILITY = CapabilityManager.get(new CapabilityToken<>() {
	});

	public static final int PARTICLE_TICKS = 20;

	/**
	 * Neither field is a serial field, so this state lives only in memory.
	 */
	@Nullable
	private Vec3 source;
	private int particles;

	/**
	 * Calling again moves the source and restarts the full 20 ticks, even in the middle of an
	 * effect.
	 */
	public void startParticle(Vec3 source) {
		this.source = source;
		this.particles = PARTICLE_TICKS;
	}

	@Override
	public void tick() {
		// Stops when nothing was started, when the count has run out, or when the level is not a
		// client level, so the server only keeps the count.
		if (source == null || particles <= 0 || !player.m_9236_().m_5776_()) return;
		particles--;
		ClientCapHandler.showParticle(player, source);
	}

}
