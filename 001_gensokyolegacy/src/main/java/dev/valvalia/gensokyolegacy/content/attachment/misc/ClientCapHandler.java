/*
 * Client-side handlers that the packets in this package call. frogUpdate finds the entity by its
 * network id in the client level and copies the hat flag into its frog capability. koishiAttack
 * plays a ring sound on START, or starts particles on the local player's capability on PARTICLE.
 * Each handler returns early when there is no client level or player.
 */
package dev.valvalia.gensokyolegacy.content.attachment.misc;

import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.gensokyolegacy.init.registrate.GLSounds;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.DustColorTransitionOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ClientCapHandler {

	public static void frogUpdate(FrogSyncPacket packet) {
		var level = Minecraft.m_91087_().f_91073_;
		if (level == null) return;
		var e = level.m_6815_(packet.id());
		// Ids with no entity, non-frogs and frogs the capability does not accept are ignored.
		if (e instanceof Frog frog && GLMeta.FROG_GOD.type().isProper(frog)) {
			var cap = GLMeta.FROG_GOD.type().getOrCreate(frog);
			cap.hasHat = packet.hasHat();
		}
	}

	public static void koishiAttack(KoishiStartPacket.Type type, Vec3 source) {
		var player = Minecraft.m_91087_().f_91074_;
		if (player == null) return;
		if (type == KoishiStartPacket.Type.START) {
			player.m_5496_(GLSounds.KOISHI_RING.get(), 1, 1);
		} else if (type == KoishiStartPacket.Type.PARTICLE) {
			var cap = GLMeta.KOISHI_ATTACK.type().getOrCreate(player);
			cap.startParticle(source);
		}
	}


	public static void showParticle(Player player, Vec3 source) {
		RandomSource rand = player.m_9236_().f_46441_;
		// Each axis is drawn from [-1, 1), then normalized and scaled to 0.3, so the particle
		// lands on a sphere of radius 0.3 around the source.
		var pos = source.m_82549_(new Vec3((rand.m_188500_() * 2 - 1), (rand.m_188500_() * 2 - 1), (rand.m_188500_() * 2 - 1))
				.m_82541_().m_82490_(0.3));
		// Zero velocity, so the particle stays at the chosen point.
		player.m_9236_().m_7107_(DustColorTransitionOptions.f_175752_,
				pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, 0, 0);
	}

}
