/*
 * Connects the anchor item to the item-selector library. The held anchor's modes are offered as
 * one icon per AnchorMode in declaration order, so a list index equals a mode's ordinal, and
 * choosing index i stores that mode on the held stack. register() hands the shared INSTANCE to
 * IItemSelector.register.
 */
package dev.valvalia.gensokyolegacy.content.item.anchor;

import dev.valvalia.gensokyolegacy.content.item.anchor.client.AnchorModeWheel;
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

public class AnchorSelectionListener extends IItemSelector implements WheelAdaptor.Provider {
	public static final AnchorSelectionListener INSTANCE =
			new AnchorSelectionListener(GensokyoLegacy.loc("minamitsu_anchor"));

	public AnchorSelectionListener(ResourceLocation id) {
		super(id);
	}

	public static void register() {
		IItemSelector.register(INSTANCE);
	}

	@Nullable
	public static ItemStack getHeldAnchor(Player player) {
		// The main hand is checked first, so when both hands hold an anchor, the main-hand stack
		// is the one read and changed.
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof AnchorItem) {
			return main;
		}
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof AnchorItem) {
			return off;
		}
		return null;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack.m_41720_() instanceof AnchorItem;
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = getHeldAnchor(player);
		// With no anchor held, this reports index 0, the first mode.
		return held == null ? 0 : AnchorItem.getMode(held).ordinal();
	}

	@Override
	public List<ItemStack> getList() {
		List<ItemStack> list = new ArrayList<>();
		for (AnchorMode mode : AnchorMode.values()) {
			list.add(mode.icon());
		}
		return list;
	}

	@Override
	public void swap(Player sender, int index) {
		ItemStack held = getHeldAnchor(sender);
		if (held == null) {
			return;
		}
		// The index becomes a mode through AnchorMode.byId; with no anchor held, the request is
		// ignored.
		AnchorItem.setMode(held, AnchorMode.byId(index));
	}

	@Override
	public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
		if (player == null) {
			return Optional.empty();
		}
		ItemStack stack = getHeldAnchor(player);
		if (stack == null) {
			return Optional.empty();
		}
		// Only wheel index 0 has a wheel; any other index, or a missing player or anchor, gives
		// empty.
		if (wheelIndex == 0) {
			return Optional.of(new AnchorModeWheel(stack));
		}
		return Optional.empty();
	}
}
