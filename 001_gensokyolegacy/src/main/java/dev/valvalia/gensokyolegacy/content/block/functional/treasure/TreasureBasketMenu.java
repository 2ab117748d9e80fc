/*
 * Menu for a basket on both sides: 54 basket slots in six rows of nine, above the player's
 * inventory and hotbar. The position comes from the block entity on the server or from the
 * open-screen buffer on the client. The server binds the slots to the basket's item handler, while
 * the client uses a local 54-slot handler that menu syncing fills.
 */
package dev.valvalia.gensokyolegacy.content.block.functional.treasure;

import dev.valvalia.gensokyolegacy.compat.neoforge.ItemHandlerCopySlot;
import dev.valvalia.gensokyolegacy.init.registrate.block.GLBlocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TreasureBasketMenu extends AbstractContainerMenu {

	public static final int ROWS = 6;
	public static final int CONTAINER_SLOTS = ROWS * 9;

	private final BlockPos pos;
	private final IItemHandler handler;

	public static TreasureBasketMenu fromNetwork(MenuType<?> type, int wid, Inventory inv, @Nullable FriendlyByteBuf buf) {
		// A missing buffer falls back to the origin position, where the validity check fails
		// unless a basket is there.
		BlockPos pos = buf != null ? buf.m_130135_() : BlockPos.f_121853_;
		return new TreasureBasketMenu(type, wid, inv, pos);
	}

	public TreasureBasketMenu(MenuType<?> type, int wid, Inventory inv, BlockPos pos) {
		super(type, wid);
		this.pos = pos;
		this.handler = resolveHandler(inv.f_35978_, pos);
		for (int row = 0; row < ROWS; ++row) {
			for (int col = 0; col < 9; ++col) {
				this.m_38897_(new ItemHandlerCopySlot(this.handler, col + row * 9, 8 + col * 18, 18 + row * 18));
			}
		}
		// With six rows, top is 36, which places the inventory rows at y 139, 157 and 175 and the
		// hotbar at 197.
		int top = (ROWS - 4) * 18;
		for (int row = 0; row < 3; ++row) {
			for (int col = 0; col < 9; ++col) {
				// Player inventory indices 9 to 35 are the three main rows; indices 0 to 8, added
				// below, are the hotbar.
				this.m_38897_(new Slot(inv, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + top));
			}
		}
		for (int col = 0; col < 9; ++col) {
			this.m_38897_(new Slot(inv, col, 8 + col * 18, 161 + top));
		}
	}

	private static IItemHandler resolveHandler(Player player, BlockPos pos) {
		// The block entity's cached handler is preferred so that all viewers share one instance;
		// without a block entity, a new handler still reads the same area data.
		if (player.m_9236_() instanceof ServerLevel sl) {
			return player.m_9236_().m_7702_(pos) instanceof TreasureBasketBlockEntity be
					? be.getItemCap(null)
					: new TreasureBasketItemHandler(sl, pos);
		}
		return new ItemStackHandler(TreasureBasketEffectData.SLOTS);
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot slot = this.f_38839_.get(index);
		if (!slot.m_6657_()) return ItemStack.f_41583_;
		ItemStack stack = slot.m_7993_();
		ItemStack result = stack.m_41777_();
		// Basket slots 0 to 53 move into the player slots, filling from the end, and player slots
		// move into the basket from the start. A failed move returns empty, which ends the
		// shift-click.
		if (index < CONTAINER_SLOTS) {
			if (!this.m_38903_(stack, CONTAINER_SLOTS, this.f_38839_.size(), true)) {
				return ItemStack.f_41583_;
			}
		} else if (!this.m_38903_(stack, 0, CONTAINER_SLOTS, false)) {
			return ItemStack.f_41583_;
		}
		if (stack.m_41619_()) {
			slot.m_269060_(ItemStack.f_41583_);
		} else {
			slot.m_6654_();
		}
		return result;
	}

	@Override
	public boolean m_6875_(Player player) {
		// The menu closes when the block is no longer a basket or the player's squared distance to
		// its centre exceeds 64, that is, beyond 8 blocks.
		return player.m_9236_().m_8055_(pos).m_60713_(GLBlocks.TREASURE_BASKET.get())
				&& player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64;
	}
}
