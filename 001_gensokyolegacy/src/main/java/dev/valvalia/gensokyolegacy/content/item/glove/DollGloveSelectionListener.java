/*
 * Hooks the doll glove into the item selector wheel. getList offers one icon per mode in ordinal
 * order, so a wheel index is a mode ordinal. getIndex reports the held glove's current ordinal.
 * swap writes the chosen index back to the stack. On the server the swap also checks that the mode
 * is available with the player's current dolls. Only wheel 0 opens, and only while a glove is
 * held.
 */
package dev.valvalia.gensokyolegacy.content.item.glove;

import dev.valvalia.gensokyolegacy.content.attachment.doll.DollAttachment;
import dev.valvalia.gensokyolegacy.content.entity.dolls.action.DollActionType;
import dev.valvalia.gensokyolegacy.content.item.glove.client.DollGloveModeWheel;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveMode;
import dev.valvalia.gensokyolegacy.content.item.glove.mode.DollGloveModes;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;
import dev.valvalia.l2itemselector.select.item.IItemSelector;
import dev.valvalia.l2itemselector.wheel.WheelAdaptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Item selector for the doll glove's modes, registered under the "doll_glove" id. The wheel sends
 * the chosen mode's ordinal; the server takes it only while the mode is offered to the player.
 */
public class DollGloveSelectionListener extends IItemSelector implements WheelAdaptor.Provider {

	/**
	 * A single shared instance, so the selector registry and callers see the same id.
	 */
	public static final DollGloveSelectionListener INSTANCE = new DollGloveSelectionListener(GensokyoLegacy.loc("doll_glove"));

	public DollGloveSelectionListener(ResourceLocation id) {
		super(id);
	}

	public static void register() {
		// Registers the shared INSTANCE, not a new listener.
		IItemSelector.register(INSTANCE);
	}

	/** The main hand wins when both hands hold a glove; null when neither does. */
	@Nullable
	public static ItemStack getHeldGlove(Player player) {
		ItemStack main = player.m_21205_();
		if (main.m_41720_() instanceof DollGloveItem) return main;
		ItemStack off = player.m_21206_();
		if (off.m_41720_() instanceof DollGloveItem) return off;
		return null;
	}

	@Override
	public boolean test(ItemStack stack) {
		return stack.m_41720_() instanceof DollGloveItem;
	}

	@Override
	public int getIndex(Player player) {
		ItemStack held = getHeldGlove(player);
		// With no glove held this reports 0, the first mode.
		return held == null ? 0 : DollGloveItem.getMode(held).ordinal();
	}

	@Override
	public List<ItemStack> getList() {
		List<ItemStack> list = new ArrayList<>();
		// Built in values() order, so list position equals ordinal equals the index swap receives.
		for (DollGloveMode mode : DollGloveMode.values()) list.add(DollGloveItem.iconStack(mode));
		return list;
	}

	@Override
	public void swap(Player sender, int index) {
		ItemStack held = getHeldGlove(sender);
		// Out-of-range indexes and a missing glove are ignored before any lookup.
		if (held == null || index < 0 || index >= DollGloveMode.values().length) return;
		var mode = DollGloveMode.values()[index];
		// Only the server checks availability, from the current mode and whether any doll can do a
		// super or a suicide attack. On the client the index is written straight to the stack.
		if (sender instanceof ServerPlayer sp) {
			DollAttachment att = GLMeta.DOLL.type().getOrCreate(sp);
			var avail = DollGloveModes.available(DollGloveItem.getMode(held),
					att.canAnyDo(sp, DollActionType.SUPER_ATTACK), att.canAnyDo(sp, DollActionType.SUICIDE_ATTACK));
			if (!avail.contains(mode)) return;
		}
		// Stores the raw index, which DollGloveItem.getMode reads back as a mode.
		GLItems.DOLL_GLOVE_MODE.set(held, index);
	}

	@Override
	public Optional<WheelAdaptor<?>> get(@Nullable Player player, int wheelIndex, boolean main) {
		if (player == null) return Optional.empty();
		ItemStack stack = getHeldGlove(player);
		// The main flag is not consulted; any held glove opens wheel 0.
		if (stack == null || wheelIndex != 0) return Optional.empty();
		return Optional.of(new DollGloveModeWheel(stack));
	}

}
