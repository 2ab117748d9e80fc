/*
 * Builds a menu of nine pocket slots backed by the container from TalismanPocketItem.contents, so
 * every edit is written straight into the pocket stack's tag. The 27 main inventory slots and the
 * hotbar follow. The pocket is located by an inventory index: given directly on the server, read
 * from the network buffer on the client. The menu stays valid only while that index still holds
 * the same stack object.
 */
package dev.valvalia.gensokyolegacy.content.item.talisman.pocket;

import dev.valvalia.gensokyolegacy.content.item.talisman.core.FoldedPaperTalisman;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * The talisman pocket's menu over the pocket in one player inventory slot: a row of slots that
 * take folded talismans, then the player's inventory.
 */
public class TalismanPocketMenu extends AbstractContainerMenu {

	private final Inventory plInv;
	private final int slot;
	private final ItemStack pocket;

	public static TalismanPocketMenu fromNetwork(MenuType<?> type, int wid, Inventory plInv, @Nullable FriendlyByteBuf buf) {
		// Without a buffer the menu falls back to the selected hotbar slot.
		return new TalismanPocketMenu(type, wid, plInv, buf == null ? plInv.f_35977_ : buf.readInt());
	}

	/**
	 * @param slot the player inventory index of the pocket (40 for the off hand)
	 */
	public TalismanPocketMenu(@Nullable MenuType<?> type, int wid, Inventory plInv, int slot) {
		super(type, wid);
		this.plInv = plInv;
		this.slot = slot;
		this.pocket = plInv.m_8020_(slot);
		Container inv = TalismanPocketItem.contents(pocket);
		for (int i = 0; i < TalismanPocketItem.SIZE; i++)
			m_38897_(new Slot(inv, i, 8 + i * 18, 18) {
				@Override
				public boolean m_5857_(ItemStack stack) {
					// Only stacks that resolve to a paper, that is folded talismans, may be
					// placed.
					return FoldedPaperTalisman.paper(stack) != null;
				}
			});
		// Menu indices 9 to 35 map to inventory slots 9 to 35 in rows from y 50. The hotbar
		// follows at menu indices 36 to 44, at y 108.
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				m_38897_(new Slot(plInv, col + row * 9 + 9, 8 + col * 18, 50 + row * 18));
		for (int col = 0; col < 9; ++col)
			m_38897_(new Slot(plInv, col, 8 + col * 18, 108));
	}

	@Override
	public boolean m_6875_(Player player) {
		// Compared by identity: if the slot now holds any other stack object, even an equal one,
		// the menu is no longer valid.
		return plInv.m_8020_(slot) == pocket;
	}

	/**
	 * Pocket slots go to the player's inventory; a talisman goes to the first empty pocket slot.
	 */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot from = f_38839_.get(index);
		ItemStack stack = from.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		if (index < TalismanPocketItem.SIZE) {
			// A copy is offered to the inventory, so the slot can then be set to whatever did not
			// fit.
			ItemStack rest = stack.m_41777_();
			plInv.m_36054_(rest);
			from.m_5852_(rest.m_41619_() ? ItemStack.f_41583_ : rest);
			return rest.m_41619_() ? stack : ItemStack.f_41583_;
		}
		for (int i = 0; i < TalismanPocketItem.SIZE; i++) {
			Slot to = f_38839_.get(i);
			// Scans the pocket slots in order and puts a single talisman into the first empty one
			// that accepts it. The rest of the stack stays in its source slot.
			if (!to.m_6657_() && to.m_5857_(stack)) {
				to.m_5852_(stack.m_41620_(1));
				from.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
				return ItemStack.f_41583_;
			}
		}
		return ItemStack.f_41583_;
	}

}
