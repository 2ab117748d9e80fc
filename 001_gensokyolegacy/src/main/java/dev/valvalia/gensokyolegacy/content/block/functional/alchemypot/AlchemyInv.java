/*
 * Wraps a pot's fluid and its item inputs in a container sized to the item count, so recipes can
 * test both together.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.alchemypot;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

/**
 * What an alchemy recipe reads: the fluid in the pot and the items put in, one slot each.
 */
public class AlchemyInv extends SimpleContainer {

	private final FluidStack fluid;

	public AlchemyInv(FluidStack fluid, ItemStack... items) {
		// The size equals the number of items given, so each gets its own slot.
		super(items.length);
		this.fluid = fluid;
		for (int i = 0; i < items.length; i++) {
			m_6836_(i, items[i]);
		}
	}

	public FluidStack fluid() {
		return fluid;
	}

	public int size() {
		return m_6643_();
	}

}
