package dev.valvalia.gensokyolegacy.content.entity.dolls.menu;

import dev.valvalia.gensokyolegacy.content.attachment.doll.MutableDollInventory;
import dev.valvalia.gensokyolegacy.content.item.doll.DollSlot;

import java.util.function.Predicate;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A doll's loadout: one slot per {@link DollSlot} (main hand, off hand, cloth, core, by ordinal),
 * each holding a single item, then the player's inventory. Every change is written to the loadout
 * at once and reported to whoever keeps it (a live doll or a doll item).
 */
public class DollLoadoutMenu extends AbstractContainerMenu {

	public static final int SIZE = DollSlot.values().length;

	private final Inventory plInv;
	private final Predicate<Player> valid;

	/** The client's copy: the slot contents come with the menu's own sync. */
	public static DollLoadoutMenu fromNetwork(MenuType<?> type, int wid, Inventory plInv, @Nullable FriendlyByteBuf buf) {
		return new DollLoadoutMenu(type, wid, plInv, new MutableDollInventory(), () -> {
		}, p -> true);
	}

	public DollLoadoutMenu(@Nullable MenuType<?> type, int wid, Inventory plInv, MutableDollInventory loadout,
						   Runnable onChange, Predicate<Player> valid) {
		super(type, wid);
		this.plInv = plInv;
		this.valid = valid;
		var stacks = new ItemStack[SIZE];
		for (DollSlot slot : DollSlot.values()) stacks[slot.ordinal()] = loadout.get(slot);
		var inv = new SimpleContainer(stacks) {
			@Override
			public void m_6596_() {
				for (DollSlot slot : DollSlot.values()) loadout.set(slot, m_8020_(slot.ordinal()));
				onChange.run();
			}
		};
		for (DollSlot slot : DollSlot.values())
			m_38897_(new Slot(inv, slot.ordinal(), 53 + slot.ordinal() * 18, 20) {
				@Override
				public int m_6641_() {
					return 1;
				}

				@Override
				public boolean m_5857_(ItemStack stack) {
					return mayHold(stack);
				}
			});
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				m_38897_(new Slot(plInv, col + row * 9 + 9, 8 + col * 18, 51 + row * 18));
		for (int col = 0; col < 9; ++col)
			m_38897_(new Slot(plInv, col, 8 + col * 18, 109));
	}

	/** Whether the loadout slots take this stack; a doll item's menu refuses the item itself. */
	protected boolean mayHold(ItemStack stack) {
		return true;
	}

	@Override
	public boolean m_6875_(Player player) {
		return valid.test(player);
	}

	/**
	 * Loadout slots go to the player's inventory; one item of a player's stack goes to the first
	 * empty loadout slot.
	 */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot from = f_38839_.get(index);
		ItemStack stack = from.m_7993_();
		if (stack.m_41619_()) return ItemStack.f_41583_;
		if (index < SIZE) {
			ItemStack rest = stack.m_41777_();
			plInv.m_36054_(rest);
			from.m_5852_(rest.m_41619_() ? ItemStack.f_41583_ : rest);
			return rest.m_41619_() ? stack : ItemStack.f_41583_;
		}
		for (int i = 0; i < SIZE; i++) {
			Slot to = f_38839_.get(i);
			if (!to.m_6657_() && to.m_5857_(stack)) {
				to.m_5852_(stack.m_41620_(1));
				from.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
				return ItemStack.f_41583_;
			}
		}
		return ItemStack.f_41583_;
	}

}
