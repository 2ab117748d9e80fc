/*
 * Forge item handler view over a basket's TreasureBasketEffectData, looked up by level and
 * position on every call so no items are cached here. When no basket entry is owned at the
 * position, reads give empty stacks, writes are dropped and inserts return the stack unchanged.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectEntry;
import dev.valvalia.gensokyolegacy.content.attachment.area.AreaEffectManager;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.jetbrains.annotations.Nullable;

public class TreasureBasketItemHandler implements IItemHandlerModifiable {

	private final ServerLevel level;
	private final BlockPos pos;

	public TreasureBasketItemHandler(ServerLevel level, BlockPos pos) {
		this.level = level;
		this.pos = pos;
	}

	@Nullable
	private TreasureBasketEffectData data() {
		AreaEffectEntry entry = AreaEffectManager.getOwner(level, pos);
		return entry != null && entry.data instanceof TreasureBasketEffectData data ? data : null;
	}

	@Override
	public int getSlots() {
		return TreasureBasketEffectData.SLOTS;
	}

	@Override
	public ItemStack getStackInSlot(int slot) {
		TreasureBasketEffectData data = data();
		return data == null ? ItemStack.f_41583_ : data.getStack(slot);
	}

	@Override
	public void setStackInSlot(int slot, ItemStack stack) {
		TreasureBasketEffectData data = data();
		if (data != null) {
			data.setStack(slot, stack);
		}
	}

	@Override
	public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
		TreasureBasketEffectData data = data();
		if (data == null || stack.m_41619_() || !isItemValid(slot, stack)) {
			return stack;
		}
		ItemStack cur = data.getStack(slot);
		int limit = Math.min(getSlotLimit(slot), stack.m_41741_());
		// Space is the full limit for an empty slot, the room left for a matching stack, and zero
		// otherwise. Example: with 60 in a 64-stack slot, inserting 10 moves 4 and returns 6.
		int space = cur.m_41619_() ? limit : ItemStack.m_150942_(cur, stack) ? cur.m_41741_() - cur.m_41613_() : 0;
		int move = Math.min(stack.m_41613_(), space);
		if (move <= 0) return stack;
		if (!simulate) {
			// In simulate mode nothing is written, but the same remainder is returned.
			data.setStack(slot, cur.m_41619_() ? stack.m_255036_(move) : cur.m_255036_(cur.m_41613_() + move));
		}
		return move == stack.m_41613_() ? ItemStack.f_41583_ : stack.m_255036_(stack.m_41613_() - move);
	}

	@Override
	public ItemStack extractItem(int slot, int amount, boolean simulate) {
		TreasureBasketEffectData data = data();
		if (data == null || amount <= 0) {
			return ItemStack.f_41583_;
		}
		ItemStack cur = data.getStack(slot);
		if (cur.m_41619_()) return ItemStack.f_41583_;
		// Example: if the slot holds 10, asking for 16 returns 10 and empties the slot; asking for
		// 3 leaves 7.
		ItemStack out = cur.m_255036_(Math.min(amount, cur.m_41613_()));
		if (!simulate) {
			data.setStack(slot, cur.m_41613_() > out.m_41613_()
					? cur.m_255036_(cur.m_41613_() - out.m_41613_())
					: ItemStack.f_41583_);
		}
		return out;
	}

	@Override
	public int getSlotLimit(int slot) {
		// The limit is fixed at 64; insertItem also caps by the item's own max stack size.
		return 64;
	}

	@Override
	public boolean isItemValid(int slot, ItemStack stack) {
		return true;
	}
}
