/*
 * Shows one mini hakkero's HakkeroInventory, loaded from the stack in a given player slot, beside
 * the player's inventory. It also handles shift-moves, the mode button and eased progress for
 * display. Slots are added in a fixed order: inputs 0 to 7, outputs 8 to 15 and fuel 16, matching
 * the inventory's own indices, then the mode slot at 17 and the player's 36 slots from 18. m_7648_
 * and insert rely on that order, and m_6875_ keeps the menu only while the player slot still holds
 * the same stack object.
 */
package dev.valvalia.gensokyolegacy.content.item.hakkero;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2library.base.menu.base.BaseContainerMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.ForgeHooks;

import org.jetbrains.annotations.Nullable;

/**
 * The mini hakkero's menu over the stack in one player inventory slot: a row of 8 input slots,
 * each with its output below, the fuel slot and the mode slot, then the player's inventory.
 * Button 0 switches the mode.
 */
public class HakkeroMenu extends BaseContainerMenu<HakkeroMenu> {

	public static final ResourceLocation LAYOUT = GensokyoLegacy.loc("mini_hakkero");
	/**
	 * 18 counts the 17 hakkero slots plus the mode slot; lower menu indices belong to the hakkero.
	 */
	private static final int PLAYER_START = HakkeroInventory.SIZE + 1;

	private final Inventory plInv;
	private final int slot;
	private final HakkeroInventory inv;
	private final float[] smooth = new float[HakkeroInventory.CHANNELS];

	public static HakkeroMenu fromNetwork(MenuType<?> type, int wid, Inventory plInv, @Nullable FriendlyByteBuf buf) {
		// Without a buffer the slot falls back to plInv.f_35977_. MiniHakkeroItem writes the same
		// index it gives the server's menu, so both sides load the same stack.
		return new HakkeroMenu(type, wid, plInv, buf == null ? plInv.f_35977_ : buf.readInt());
	}

	/**
	 * @param slot the player inventory index of the mini hakkero (40 for the off hand)
	 */
	public HakkeroMenu(@Nullable MenuType<?> type, int wid, Inventory plInv, int slot) {
		super(type, wid, LAYOUT);
		this.plInv = plInv;
		this.slot = slot;
		// Loaded once; inv.owner() is the slot's stack by reference, which m_6875_ and
		// MiniHakkeroItem compare against.
		this.inv = HakkeroInventory.load(plInv.m_8020_(slot));
		// Inputs sit 18 apart starting at x 8, y 18, so channel 3 is at x 62; outputs reuse those
		// x values at y 54.
		for (int i = 0; i < HakkeroInventory.CHANNELS; i++)
			m_38897_(new InputSlot(inv, i, 8 + i * 18, 18));
		for (int i = 0; i < HakkeroInventory.CHANNELS; i++)
			m_38897_(new OutputSlot(inv, HakkeroInventory.OUTPUT + i, 8 + i * 18, 54));
		m_38897_(new FuelSlot(inv, HakkeroInventory.FUEL, 62, 36));
		// Gets its own one-slot container, because ModeSlot computes what it shows and holds
		// nothing.
		m_38897_(new ModeSlot(new SimpleContainer(1), 98, 36));
		// Main inventory indices 9 to 35 go in rows at y 84, 102 and 120; hotbar indices 0 to 8
		// follow at y 142.
		for (int row = 0; row < 3; ++row)
			for (int col = 0; col < 9; ++col)
				m_38897_(playerSlot(col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
		for (int col = 0; col < 9; ++col)
			m_38897_(playerSlot(col, 8 + col * 18, 142));
	}

	private Slot playerSlot(int index, int x, int y) {
		return new Slot(plInv, index, x, y) {
			@Override
			public boolean m_8010_(Player player) {
				// Only the slot holding this hakkero answers false. For the off hand (40), no slot
				// here has that index, so none is blocked.
				return getSlotIndex() != HakkeroMenu.this.slot;
			}
		};
	}

	public HakkeroInventory inventory() {
		return inv;
	}

	public HakkeroMode getMode() {
		return inv.mode();
	}

	public float getBurnProgress() {
		return inv.burnProgress();
	}

	/**
	 * The shown progress of a channel, eased toward its real progress by advanceInterpolation.
	 */
	public float getSmoothProgress(int channel) {
		return smooth[channel];
	}

	/**
	 * Moves each shown progress half way toward the real one; a finished item snaps back to 0.
	 */
	public void advanceInterpolation() {
		for (int i = 0; i < smooth.length; i++) {
			float real = inv.progress(i);
			// With real 0.8 and shown 0.4, the shown value goes 0.6, then 0.7, then 0.75. When an
			// item finishes, real drops to 0 and is taken at once.
			smooth[i] = real < smooth[i] ? real : smooth[i] + (real - smooth[i]) / 2;
		}
	}

	@Override
	public boolean m_6366_(Player player, int id) {
		// Only button 0 is handled; any other id returns false with no change.
		if (id != 0) return false;
		// Cycles FURNACE, BLAST_FURNACE, SMOKER; setMode also clears progress and saves.
		inv.setMode(inv.mode().next());
		return true;
	}

	@Override
	public boolean m_6875_(Player player) {
		// This compares identity, not equality: once the slot holds another stack object, even an
		// identical one, this returns false.
		return plInv.m_8020_(slot) == inv.owner();
	}

	/**
	 * Hakkero slots go to the player's inventory; a player's fuel goes to the fuel slot, anything
	 * else to the first input that takes it.
	 */
	@Override
	public ItemStack m_7648_(Player player, int index) {
		Slot from = f_38839_.get(index);
		ItemStack stack = from.m_7993_();
		// Nothing moves from an empty slot, the mode slot or a slot that m_8010_ refuses, which
		// includes the player slot holding this hakkero.
		if (stack.m_41619_() || from instanceof ModeSlot || !from.m_8010_(player)) return ItemStack.f_41583_;
		// Kept so the end can tell whether anything moved.
		ItemStack before = stack.m_41777_();
		if (index < PLAYER_START) {
			ItemStack rest = stack.m_41777_();
			plInv.m_36054_(rest);
			// What m_36054_ leaves of the copy goes back to the source slot.
			from.m_5852_(rest.m_41619_() ? ItemStack.f_41583_ : rest);
		} else if (ForgeHooks.getBurnTime(stack, inv.mode().type()) > 0) {
			// Fuel is judged by the current mode, as FuelSlot does, and can only go to slot 16.
			from.m_5852_(insert(stack, HakkeroInventory.FUEL, HakkeroInventory.FUEL + 1));
		} else {
			from.m_5852_(insert(stack, 0, HakkeroInventory.CHANNELS));
		}
		// Returns empty when the source slot ends unchanged under m_41728_, and otherwise the copy
		// taken before the move.
		return ItemStack.m_41728_(before, from.m_7993_()) ? ItemStack.f_41583_ : before;
	}

	private ItemStack insert(ItemStack stack, int start, int end) {
		ItemStack rest = stack.m_41777_();
		// Menu and inventory indices agree below 17, so start and end here are inventory indices.
		for (int i = start; i < end && !rest.m_41619_(); i++) {
			ItemStack cur = inv.m_8020_(i);
			if (cur.m_41619_()) {
				inv.m_6836_(i, rest);
				// An empty slot takes all that is left, even if a later slot could have merged
				// some of it.
				return ItemStack.f_41583_;
			}
			if (ItemStack.m_150942_(cur, rest)) {
				// With cur at 60 of a 64 limit and 10 to move, 4 are taken and 6 are left for the
				// next slot.
				int move = Math.min(rest.m_41613_(), cur.m_41741_() - cur.m_41613_());
				cur.m_41769_(move);
				rest.m_41774_(move);
				// cur was changed in place, so the hook is called to make HakkeroInventory save.
				inv.m_6596_();
			}
		}
		return rest.m_41619_() ? ItemStack.f_41583_ : rest;
	}

	public static class InputSlot extends Slot {

		public InputSlot(Container container, int index, int x, int y) {
			super(container, index, x, y);
		}

		public int channel() {
			// Equals the container index, 0 to 7.
			return getSlotIndex();
		}

	}

	public static class OutputSlot extends Slot {

		public OutputSlot(Container container, int index, int x, int y) {
			super(container, index, x, y);
		}

		@Override
		public boolean m_5857_(ItemStack stack) {
			// Nothing can be placed here; tick fills the outputs.
			return false;
		}

	}

	public static class FuelSlot extends Slot {

		private final HakkeroInventory inv;

		public FuelSlot(HakkeroInventory inv, int index, int x, int y) {
			super(inv, index, x, y);
			this.inv = inv;
		}

		@Override
		public boolean m_5857_(ItemStack stack) {
			// Reads the mode on each call, so what counts as fuel changes with the mode.
			return ForgeHooks.getBurnTime(stack, inv.mode().type()) > 0;
		}

	}

	/**
	 * Shows the mode's block; clicking it switches the mode (through button 0), nothing goes in or
	 * out.
	 */
	public class ModeSlot extends Slot {

		public ModeSlot(Container container, int x, int y) {
			super(container, 0, x, y);
		}

		@Override
		public ItemStack m_7993_() {
			// A new stack is built on each call, so the slot shows the current mode's block.
			return new ItemStack(inv.mode().block());
		}

		@Override
		public boolean m_5857_(ItemStack stack) {
			return false;
		}

		@Override
		public boolean m_8010_(Player player) {
			return false;
		}

	}

}
