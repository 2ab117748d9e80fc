/*
 * Walks GhostVariant in declaration order and skips variants whose handler is not summonable.
 * Existing ghosts are refilled toward 1000 from whatever the fan holds, and missing ones are
 * summoned for a flat 1000. Earlier variants are served first, so a low fan may refill them and
 * leave nothing for later ones.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollSpawn;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostVariant;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Tops up every summoned ghost from the fan's power and summons each missing summonable variant it can afford. */
final class SummonFanHandler implements YuyukoFanModeHandler {
	@Override
	public boolean use(ServerPlayer sp, ItemStack stack, DollAttachment att) {
		if (SpiritualPower.get(stack) <= 0) {
			sp.m_5661_(GLLang.Ghost.FAN_EMPTY.get(), true);
			return false;
		}
		int restored = 0, summoned = 0;
		boolean capped = false;
		for (var type : GhostVariant.values()) {
			if (!type.handler.summonable()) continue;
			var existing = att.findSummonedGhost(sp, type);
			if (existing != null) {
				// Power 400 with 250 stored gives need 600 and spend 250; a ghost already at 1000
				// gives spend 0 and is skipped.
				int need = 1000 - existing.getPower();
				int spend = java.lang.Math.min(need, SpiritualPower.get(stack));
				if (spend > 0) {
					existing.addPower(spend);
					SpiritualPower.add(stack, -spend);
					restored += spend;
				}
				continue;
			}
			if (SpiritualPower.get(stack) < 1000) continue; //all-or-nothing: skip variant
			// Hitting the cap breaks the whole loop, so existing ghosts of later variants are not
			// refilled either.
			if (att.summonCapped()) { capped = true; break; }
			var pos = DollSpawn.ringPos(sp, att.summonedCount(), 8);
			if (att.summonGhost(sp, type, pos)) {
				SpiritualPower.add(stack, -1000);
				summoned++;
			}
		}
		if (restored == 0 && summoned == 0) {
			if (capped) {
				sp.m_5661_(GLLang.Doll.TOO_MANY.get(8), true);
			} else if (hasSummoned(sp, att)) {
				sp.m_5661_(GLLang.Ghost.ALL_FULL.get(), true);
			} else {
				// This branch is also reached when the fan holds some power, but under 1000, and
				// no summonable ghost exists.
				sp.m_5661_(GLLang.Ghost.FAN_EMPTY.get(), true);
			}
			return false;
		}
		sp.m_5661_(GLLang.Ghost.SUMMON_ALL.get(summoned, restored), true);
		return true;
	}

	private static boolean hasSummoned(ServerPlayer sp, DollAttachment att) {
		for (var type : GhostVariant.values())
			if (type.handler.summonable() && att.findSummonedGhost(sp, type) != null)
				return true;
		return false;
	}
}
