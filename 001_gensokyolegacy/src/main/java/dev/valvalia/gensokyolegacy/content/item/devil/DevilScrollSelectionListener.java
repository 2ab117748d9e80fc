/*
 * Registers a selector and wheel provider for the scroll. It finds a held scroll, checking
 * m_21205_ before m_21206_, and exposes one icon per mode. Its swap method writes a chosen index
 * onto the held scroll as a mode. Wheel index 0 returns a DevilScrollModeWheel bound to that
 * stack, and every other request returns empty.
 */
package dev.valvalia.gensokyolegacy.content.item.devil;

import dev.valvalia.gensokyolegacy.content.item.devil.client.DevilScrollModeWheel;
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

public class DevilScrollSelectionListener extends IItemSelector implements WheelAdaptor.Provider {

	/**
	 * This shared instance is what register() passes to the superclass registry.
	 */
	public static final DevilScrollSelectionListener INSTANCE = new DevilScrollSelectionListener(
			GensokyoLegacy.loc("devils_scroll"));

	public DevilScrollSelectionListener(ResourceLocation id) {
		super(id);
	}

	public static void register() {
		register(INSTANCE);
	}

	@Nullable
	public static ItemStack getHeldScroll(Player player) {
		// When both hands hold a scroll, the m_21205_ stack wins.
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof DevilScrollItem) {
			return main;
		}
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof DevilScrollItem) {
			return off;
		}
		return null;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack.m_41720_() instanceof DevilScrollItem;
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = getHeldScroll(player);
		// Returns 0 when no scroll is held, which is the PASSIVE position.
		return held == null ? 0 : DevilScrollItem.getMode(held).ordinal();
	}

	@Override
	public List<ItemStack> getList() {
		List<ItemStack> list = new ArrayList<>();
		for (var mode : DevilScrollMode.values()) {
			list.add(mode.icon());
		}
		return list;
	}

	@Override
	public void swap(Player sender, int index) {
		ItemStack held = getHeldScroll(sender);
		if (held == null) {
			return;
		}
		// An invalid index becomes PASSIVE through byId. With no scroll held, the call does
		// nothing.
		DevilScrollItem.setMode(held, DevilScrollMode.byId(index));
	}

	@Override
	public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
		if (player == null) {
			return Optional.empty();
		}
		ItemStack stack = getHeldScroll(player);
		if (stack == null) {
			return Optional.empty();
		}
		// Only wheel index 0 gets an adaptor, and the main flag is not consulted.
		if (wheelIndex == 0) {
			return Optional.of(new DevilScrollModeWheel(stack));
		}
		return Optional.empty();
	}

}
