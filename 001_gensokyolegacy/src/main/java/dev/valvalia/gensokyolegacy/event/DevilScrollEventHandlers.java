/*
 * Gives the devil scroll its combat effects through Forge living events. Positive damage from a
 * devil ServerPlayer summons lasers at the victim, and a cooldown on DEVILS_SCROLL limits how
 * often this happens. Superhuman players ignore fall and knockback events. Knockback they cause is
 * replaced by a fixed launch, which goes up, down or flat depending on the attacker's state. Every
 * motion change goes through setMotion, which launch and the public applyKnockback share.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.danmakuapi.content.entity.DanmakuLaserEntity;
import dev.valvalia.gensokyolegacy.content.item.devil.DevilScrollItem;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingKnockBackEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class DevilScrollEventHandlers {

	/**
	 * LAUNCH_UP and SLAM_DOWN are the vertical speeds onKnockback picks, and KNOCK_SPEED is the
	 * horizontal speed launch always uses.
	 */
	private static final double LAUNCH_UP = 1.0, SLAM_DOWN = -1.5, KNOCK_SPEED = 2;

	@SubscribeEvent
	public static void onDamage(LivingDamageEvent event) {
		if (event.getAmount() <= 0) return;
		DamageSource source = event.getSource();
		if (!(source.m_7639_() instanceof ServerPlayer player)) return;
		// Skipping laser damage keeps hits from the summoned lasers from summoning further lasers.
		if (source.m_7640_() instanceof DanmakuLaserEntity) return;
		if (!DevilScrollItem.isDevil(player)) return;
		// The cooldown is checked before it is set, so while it runs, later hits summon nothing
		// and do not restart it.
		if (player.m_36335_().m_41519_(GLItems.DEVILS_SCROLL.get())) return;
		player.m_36335_().m_41524_(GLItems.DEVILS_SCROLL.get(), 5);
		DevilScrollItem.summonLasers(player, event.getEntity());
	}

	@SubscribeEvent
	public static void onFall(LivingFallEvent event) {
		if (!(event.getEntity() instanceof Player player)) return;
		if (!DevilScrollItem.isSuperhuman(player)) return;
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onKnockback(LivingKnockBackEvent event) {
		LivingEntity target = event.getEntity();
		if (target instanceof Player player && DevilScrollItem.isSuperhuman(player)) {
			// superhuman players ignore knockback
			event.setCanceled(true);
			return;
		}
		if (!(target.m_21188_() instanceof Player attacker)) return;
		if (!DevilScrollItem.isSuperhuman(attacker)) return;
		// The checks run in order: m_6144_ true gives an upward launch, otherwise m_20096_ false
		// gives a downward slam, and otherwise the target moves only sideways.
		if (attacker.m_6144_()) {
			launch(event, target, LAUNCH_UP); // smash up
		} else if (!attacker.m_20096_()) {
			launch(event, target, SLAM_DOWN); // smash down
		} else {
			launch(event, target, 0); // smash sideways
		}
	}

	// sets the target's motion along dir at the given speed; superhuman players are unaffected
	public static void applyKnockback(LivingEntity target, Vec3 dir, double speed) {
		if (target instanceof Player player && DevilScrollItem.isSuperhuman(player)) return;
		double len = dir.m_82553_();
		// A dir shorter than 1e-6 yields zero motion rather than dividing by a near-zero len.
		setMotion(target, len > 1e-6 ? dir.m_82490_(speed / len) : Vec3.f_82478_);
	}

	private static void launch(LivingKnockBackEvent event, LivingEntity target, double y) {
		// Cancelling stops the event's own knockback from being applied on top of the motion set
		// below.
		event.setCanceled(true);
		// horizontal motion goes opposite to the event ratio
		double x = event.getRatioX(), z = event.getRatioZ();
		double len = Math.sqrt(x * x + z * z);
		if (len > 1e-5) {
			// Only the direction of the ratio matters. For example, a ratio of (0.6, 0.8) has len
			// 1 and becomes x = -1.2, z = -1.6, and a ratio of (3, 4) gives the same result.
			x = -x / len * KNOCK_SPEED;
			z = -z / len * KNOCK_SPEED;
		} else {
			x = 0;
			// With a zero ratio the target moves only vertically, and a sideways smash then leaves
			// it still.
			z = 0; // no horizontal direction
		}
		setMotion(target, new Vec3(x, y, z));
	}

	private static void setMotion(LivingEntity target, Vec3 v) {
		target.m_20256_(v);
		target.f_19812_ = true;
		if (target instanceof Player player) player.f_19864_ = true;
	}

}
