/*
 * On use, the server reads the selected place slot and sends the client a rename packet. The
 * packet carries the slot index, the slot's name, the player's block position, the dimension id,
 * and whether the slot already holds a place. The mode also supplies its icon, name and
 * description for the wheel and tooltip.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.mode;

import dev.valvalia.gensokyolegacy.content.item.umbrella.BorderUmbrellaItem;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderSlot;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaMode;
import dev.valvalia.gensokyolegacy.content.item.umbrella.data.BorderUmbrellaSlots;
import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaOpenRenamePacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Record mode: using the umbrella asks the client for a name for the player's current place in
 * the selected slot. The place is recorded when the name screen is confirmed.
 */
public class RecordMode extends UmbrellaMode {

	@Override
	public ItemStack icon() {
		return BorderUmbrellaItem.iconStack(BorderUmbrellaMode.RECORD);
	}

	@Override
	public Component displayName() {
		return GLLang.ItemUmbrella.MODE_RECORD.get();
	}

	@Override
	public Component description() {
		return GLLang.ItemUmbrella.DESC_RECORD.get();
	}

	@Override
	public InteractionResultHolder<ItemStack> handleUse(Level level, Player player, InteractionHand hand,
														ItemStack stack, BorderUmbrellaItem item) {
		// Only a server player sends the packet; on the client the use just returns the stack.
		if (player instanceof ServerPlayer sp) {
			// The selected index defaults to 0. It is not range-checked here because get wraps it
			// mod 8.
			int idx = GLItems.UMBRELLA_SLOT_SELECTED.getOrDefault(stack, 0);
			// Missing slot data reads as eight empty slots.
			BorderSlot slot = GLItems.UMBRELLA_SLOTS.getOrDefault(stack, BorderUmbrellaSlots.defaultSlots()).get(idx);
			// A filled slot is offered for overwriting, with its name as the starting text.
			GensokyoLegacy.HANDLER.toClientPlayer(new BorderUmbrellaOpenRenamePacket(idx,
					slot.isEmptySlot() ? "" : slot.name(), sp.m_20183_(),
					sp.m_9236_().m_46472_().m_135782_(), !slot.isEmptySlot()), sp);
		}
		// Returns the stack without consuming it, on either side.
		return InteractionResultHolder.m_19092_(stack, level.f_46443_);
	}

}
