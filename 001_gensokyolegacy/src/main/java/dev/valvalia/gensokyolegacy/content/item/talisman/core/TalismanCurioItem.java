/*
 * Serves as the base of worn talisman holders. Subclasses say which talismans are active through
 * getActiveTalismans, and curioTick lets each paper act on the wearer. When a paper reports that
 * it acted, putBack lets a subclass store the changed talisman where it came from.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.core;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

/**
 * A worn talisman holder: it names the talismans it makes active for its wearer, and worn in a
 * curio slot, those act once a second.
 */
public class TalismanCurioItem extends Item implements ICurioItem {

	public TalismanCurioItem(Properties props) {
		super(props.m_41487_(1));
	}

	public List<TalismanContext> getActiveTalismans(LivingEntity wearer, ItemStack stack) {
		// Empty here, so a holder that does not override this never acts.
		return List.of();
	}

	/**
	 * On the server, every 20 ticks of the wearer, each active talisman acts; one that acted is
	 * put back where it is kept.
	 */
	@Override
	public void curioTick(SlotContext slot, ItemStack stack) {
		var wearer = slot.entity();
		// The check reads the wearer's own counter, so different wearers act on different ticks.
		if (wearer.m_9236_().f_46443_ || wearer.f_19797_ % 20 != 0) return;
		// Only act's result decides whether putBack runs.
		for (var ctx : getActiveTalismans(wearer, stack))
			if (ctx.paper().act(ctx)) putBack(ctx);
	}

	/**
	 * A talisman worn itself is changed in place, so nothing is left to do.
	 */
	protected void putBack(TalismanContext ctx) {
	}

}
