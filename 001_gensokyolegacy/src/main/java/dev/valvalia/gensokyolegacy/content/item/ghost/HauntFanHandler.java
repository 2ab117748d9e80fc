/*
 * Resolves the target from the GLOVE_TARGET attachment and rechecks it with
 * YuyukoFanItem.isHauntTarget, so a stale lock or a switch away from HAUNT fails with NO_TARGET.
 * An existing HAUNTING ghost needs no summon slot. Without one, both the 1000 flat cost and the
 * cap are checked before summoning.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollSpawn;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Sends a haunting ghost after the player's glove target: tops up an already summoned haunting ghost, or summons
 * a new one, paying with the fan's power. */
final class HauntFanHandler implements YuyukoFanModeHandler {
	@Override
	public boolean use(ServerPlayer sp, ItemStack stack, DollAttachment att) {
		var gt = GLMeta.GLOVE_TARGET.type().getOrCreate(sp);
		var target = gt.resolve(sp, stack);
		if (target == null || !YuyukoFanItem.isHauntTarget(stack, sp, target)) {
			sp.m_5661_(GLLang.Ghost.NO_TARGET.get(), true);
			return false;
		}
		var existing = att.findSummonedGhost(sp, GhostVariant.HAUNTING);
		if (existing != null) {
			// The cost is what brings the ghost back to 1000: a ghost at 300 costs 700, and one at
			// 0 costs 1000.
			int cost = java.lang.Math.min(1000, 1000 - existing.getPower());
			if (SpiritualPower.get(stack) < cost) {
				sp.m_5661_(GLLang.Ghost.NEED_POWER.get(cost), true);
				return false;
			}
			existing.addPower(cost);
			SpiritualPower.add(stack, -cost);
			existing.hunt(target);
			sp.m_5661_(GLLang.Ghost.HAUNT_REUSED.get(cost), true);
			return true;
		}
		if (SpiritualPower.get(stack) < 1000) {
			sp.m_5661_(GLLang.Ghost.NEED_POWER.get(1000), true);
			return false;
		}
		if (att.summonCapped()) {
			sp.m_5661_(GLLang.Doll.TOO_MANY.get(8), true);
			return false;
		}
		var pos = DollSpawn.ringPos(sp, att.summonedCount(), 8);
		if (!att.summonGhost(sp, GhostVariant.HAUNTING, pos)) {
			sp.m_5661_(GLLang.Ghost.SUMMON_FAIL.get(), true);
			return false;
		}
		// summonGhost only reports success, so the new ghost is looked up again in order to aim
		// it.
		var summoned = att.findSummonedGhost(sp, GhostVariant.HAUNTING);
		if (summoned == null) {
			sp.m_5661_(GLLang.Ghost.SUMMON_FAIL.get(), true);
			return false;
		}
		summoned.hunt(target);
		// Power is taken only after the ghost exists and is hunting, so a failed summon costs
		// nothing.
		SpiritualPower.add(stack, -1000);
		sp.m_5661_(GLLang.Ghost.HAUNT_SUMMONED.get(), true);
		return true;
	}
}
