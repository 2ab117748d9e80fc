/*
 * Links ghost dolls and spiritual power to death and experience events. At high priority, a server
 * player's death is cancelled by the first summoned ghost whose variant handler wards it. Undead
 * experience drops restore the killing player's spiritual power, and at lowest priority a
 * player-credited stray doll death grants 100 spiritual. Every handler stops if the event is
 * already cancelled.
 */
package dev.valvalia.gensokyolegacy.event;

import dev.valvalia.gensokyolegacy.content.effect.SpiritualEffect;
import dev.valvalia.gensokyolegacy.content.entity.dolls.StrayDollEntity;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "gensokyolegacy")
public class GhostEventHandlers {

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onPlayerDeath(LivingDeathEvent event) {
		if (event.isCanceled()) return;
		if (!(event.getEntity() instanceof ServerPlayer sp)) return;
		var att = GLMeta.DOLL.type().getOrCreate(sp);
		// the first summoned ghost that wards the death cancels it
		for (var ghost : att.summonedGhosts(sp)) {
			// Once one ghost wards the death, the ghosts after it are not asked.
			if (!ghost.getVariant().handler.wardDeath(sp, ghost, att)) continue;
			event.setCanceled(true);
			return;
		}
	}

	@SubscribeEvent(priority = EventPriority.HIGH)
	public static void onUndeadExperienceDrop(LivingExperienceDropEvent event) {
		if (event.isCanceled()) return;
		if (event.getEntity().getMobType() != MobType.UNDEAD) return;
		var player = event.getAttackingPlayer();
		// A drop with no attacking player restores nothing.
		if (player == null) return;
		// The amount restored is the dropped experience as it stands at HIGH priority, before
		// lower-priority listeners run.
		SpiritualPower.restore(player, event.getDroppedExperience());
	}

	/**
	 * LOWEST priority lets other listeners, such as the death ward above, cancel first, so
	 * cancelled deaths grant nothing.
	 */
	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onStrayDollDeath(LivingDeathEvent event) {
		if (event.isCanceled()) return;
		if (!(event.getEntity() instanceof StrayDollEntity doll)) return;
		if (!(doll.getKillCredit() instanceof Player player)) return;
		SpiritualEffect.addSpiritual(player, 100);
	}

}
