/*
 * Defines the party wand's item data component type, which is saved with the item through
 * PartyWandData.CODEC, and registers that single static instance under the mod's party_wand id
 * when the data component registry event fires.
 */
package dev.valvalia.gensokyolegacy.content.attachment.party.item;

import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Data component holding the party wand's last readout.
 */
public final class PartyWandComponent {

	public static final DataComponentType<PartyWandData> TYPE = new DataComponentType.Builder<PartyWandData>()
			.persistent(PartyWandData.CODEC).build();

	public static void register(RegisterEvent event) {
		event.register(Registries.DATA_COMPONENT_TYPE, GensokyoLegacy.loc("party_wand"), () -> TYPE);
	}

	/**
	 * Private constructor keeps this holder class from being instantiated.
	 */
	private PartyWandComponent() {
	}

}
