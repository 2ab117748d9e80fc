/*
 * Checks that the stack holds at least COST, deducts it, then casts YuyukoScatterItemSpell through
 * SpellContainer with a null third argument.
 */
package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.danmakuapi.content.spell.item.SpellContainer;
import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.content.spell.item.YuyukoScatterItemSpell;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Casts the scatter spell for a fixed amount of the fan's power. */
final class ScatterFanHandler implements YuyukoFanModeHandler {

	private static final int COST = 10;

	@Override
	public boolean use(ServerPlayer sp, ItemStack stack, DollAttachment att) {
		if (SpiritualPower.get(stack) < COST) {
			sp.m_5661_(GLLang.Ghost.NEED_POWER.get(COST), true);
			return false;
		}
		// The deduction comes first and does not depend on what castSpell does, so every use that
		// passes the check costs exactly 10.
		SpiritualPower.add(stack, -COST);
		SpellContainer.castSpell(sp, YuyukoScatterItemSpell::new, null);
		return true;
	}
}
