package dev.valvalia.gensokyolegacy.content.item.ghost;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.ghost.GhostEntity;
import dev.valvalia.gensokyolegacy.content.item.spiritual.SpiritualPower;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/** Absorbs every summoned ghost into the fan, releasing those the fan has no room left for. */
final class AbsorbFanHandler implements YuyukoFanModeHandler {
	@Override
	public boolean use(ServerPlayer sp, ItemStack stack, DollAttachment att) {
		int total = 0, count = 0;
		int released = 0; //how many ghosts were pushed out because the vessel had no room
		for (GhostEntity ghost : att.summonedGhosts(sp)) {
			// Room is recomputed for every ghost because each absorb fills the stack. With max
			// 10000, stored 9500 and ghosts of 300 and 400 power, the first gives 300, the second
			// only 200, and any later ones are released.
			int room = SpiritualPower.max(stack) - SpiritualPower.get(stack);
			if (room <= 0) {
				if (att.release(sp, ghost)) //nowhere to put their power - let them go instead
					released++;
				continue;
			}
			// Power beyond the room is not kept; the ghost is absorbed whole.
			int take = Math.min(ghost.getPower(), room);
			// A ghost that cannot be absorbed adds nothing and is not counted.
			if (!att.absorb(sp, ghost)) continue;
			SpiritualPower.add(stack, take);
			total += take;
			count++;
		}
		// Fails only when nothing happened at all. A full fan whose releases all failed still
		// reports FAN_FULL.
		if (count == 0 && released == 0) {
			boolean full = SpiritualPower.get(stack) >= SpiritualPower.max(stack);
			sp.m_5661_(full ? GLLang.Ghost.FAN_FULL.get() : GLLang.Ghost.NO_GHOSTS.get(), true);
			return false;
		}
		if (count > 0)
			sp.m_5661_(GLLang.Ghost.ABSORB_ALL.get(total, count), true);
		if (released > 0)
			sp.m_5661_(GLLang.Ghost.RELEASED_ALL.get(released), true);
		return true;
	}
}
