/*
 * Exposes a water pistol stack as a one-tank fluid container holding up to
 * WaterPistolItem.CAPACITY of water-tagged fluid. The tank index is ignored. Reads go through
 * WaterPistolItem.getFluid, which returns a copy, and every change is written back with setFluid,
 * so the stack's stored data is the only state.
 */
package dev.valvalia.gensokyolegacy.content.item.tool;

import net.minecraft.tags.FluidTags;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;

public class WaterPistolFluidHandler implements IFluidHandlerItem {

	private final ItemStack container;

	public WaterPistolFluidHandler(ItemStack container) {
		this.container = container;
	}

	@Override
	public ItemStack getContainer() {
		return container;
	}

	@Override
	public int getTanks() {
		return 1;
	}

	@Override
	public FluidStack getFluidInTank(int tank) {
		return WaterPistolItem.getFluid(container);
	}

	@Override
	public int getTankCapacity(int tank) {
		return WaterPistolItem.CAPACITY;
	}

	@Override
	public boolean isFluidValid(int tank, FluidStack stack) {
		// Only fluids in the water tag are valid, both for fill and for callers that ask first.
		return stack.getFluid().m_205067_(FluidTags.f_13131_);
	}

	@Override
	public int fill(FluidStack resource, FluidAction action) {
		// Fill adds only the same fluid as stored, clamped to the free space: 900 stored plus 500
		// offered takes 100. A simulated fill returns that amount without writing anything.
		if (resource.isEmpty() || !isFluidValid(0, resource)) return 0;
		FluidStack current = getFluidInTank(0);
		if (!current.isEmpty() && !current.isFluidEqual(resource)) return 0;
		int amount = Math.min(resource.getAmount(), getTankCapacity(0) - current.getAmount());
		if (amount <= 0) return 0;
		if (action.execute()) {
			FluidStack next = current.isEmpty() ? resource.copy() : current.copy();
			next.setAmount(current.isEmpty() ? amount : current.getAmount() + amount);
			WaterPistolItem.setFluid(container, next);
		}
		return amount;
	}

	@Override
	public FluidStack drain(FluidStack resource, FluidAction action) {
		FluidStack current = getFluidInTank(0);
		// An empty tank never matches, so draining by stack gives EMPTY. Otherwise the request
		// reuses the amount-based drain.
		if (resource.isEmpty() || !current.isFluidEqual(resource)) return FluidStack.EMPTY;
		return drain(Math.min(resource.getAmount(), current.getAmount()), action);
	}

	@Override
	public FluidStack drain(int maxDrain, FluidAction action) {
		FluidStack current = getFluidInTank(0);
		// Takes at most what is stored: 30 stored with 50 asked gives 30 and clears the tank,
		// since a zero amount is stored as empty. The result is a fresh copy carrying the drained
		// amount, simulated or not.
		int amount = Math.min(maxDrain, current.getAmount());
		if (amount <= 0) return FluidStack.EMPTY;
		if (action.execute()) {
			int left = current.getAmount() - amount;
			FluidStack next = current.copy();
			next.setAmount(left);
			WaterPistolItem.setFluid(container, left <= 0 ? FluidStack.EMPTY : next);
		}
		FluidStack out = current.copy();
		out.setAmount(amount);
		return out;
	}
}
