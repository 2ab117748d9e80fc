/*
 * Links the wand to the l2itemselector selector. The list holds one wand icon stack per
 * InteriorWandMode, the index is the held wand's mode ordinal, and swap writes the chosen mode
 * back to the held stack. The main hand is checked before the off hand. Methods that depend on the
 * player return 0, return early or return empty when no wand is held. A mode wheel is offered only
 * for wheel index 0.
 */
package dev.valvalia.gensokyolegacy.content.item.debug;

import dev.valvalia.gensokyolegacy.content.item.debug.client.InteriorWandModeWheel;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2itemselector.wheel.WheelAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class InteriorWandSelectionListener extends IItemSelector implements WheelAdaptor.Provider {

	/**
	 * Shared instance that register() passes to IItemSelector.register.
	 */
	public static final InteriorWandSelectionListener INSTANCE = new InteriorWandSelectionListener(GensokyoLegacy.loc("interior_wand"));

	public InteriorWandSelectionListener(ResourceLocation id) {
		super(id);
	}

	public static void register() {
		IItemSelector.register(INSTANCE);
	}

	public static @Nullable ItemStack getHeldWand(Player player) {
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof InteriorWandItem)
			return main;
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof InteriorWandItem)
			return off;
		return null;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack.m_41720_() instanceof InteriorWandItem;
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = getHeldWand(player);
		// Without a held wand the index is 0, the ordinal of BOUND.
		return held == null ? 0 : InteriorWandItem.getMode(held).ordinal();
	}

	@Override
	public List<ItemStack> getList() {
		// Built in values() order, so list positions match the ordinals used by getIndex and swap.
		List<ItemStack> list = new ArrayList<>();
		for (InteriorWandMode mode : InteriorWandMode.values())
			list.add(InteriorWandItem.iconStack(mode));
		return list;
	}

	@Override
	public void swap(Player sender, int index) {
		ItemStack held = getHeldWand(sender);
		if (held == null) return;
		// setMode also resets transient data on the held stack.
		InteriorWandItem.setMode(held, byOrdinal(index));
	}

	@Override
	public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
		if (player == null) return Optional.empty();
		ItemStack stack = getHeldWand(player);
		if (stack == null) return Optional.empty();
		if (wheelIndex == 0) return Optional.of(new InteriorWandModeWheel(stack));
		return Optional.empty();
	}

	private static InteriorWandMode byOrdinal(int index) {
		InteriorWandMode[] modes = InteriorWandMode.values();
		// An index out of range falls back to BOUND instead of throwing; with five modes, index 5
		// gives BOUND.
		return index >= 0 && index < modes.length ? modes[index] : InteriorWandMode.BOUND;
	}
}
