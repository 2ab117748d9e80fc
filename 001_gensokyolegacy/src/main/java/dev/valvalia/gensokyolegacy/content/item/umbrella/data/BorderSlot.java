package dev.valvalia.gensokyolegacy.content.item.umbrella.data;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * A single entry in the border umbrella's travel location list.
 *
 * @param pos     World position of the teleport destination
 * @param dim     Dimension id where the location was saved
 * @param name    User-defined display name; empty string = show coordinates instead
 * @param icon    Display icon stack; empty = use default icon
 * @param isEmpty Whether this is an unused placeholder slot
 */
public record BorderSlot(BlockPos pos, ResourceLocation dim, String name, ItemStack icon, boolean isEmpty) {

	/** Creates an empty placeholder slot at position 0 in the overworld. */
	public BorderSlot() {
		// The isEmpty flag alone marks a placeholder. A real slot saved at the same position and
		// dimension still differs from it in equality.
		this(BlockPos.f_121853_, new ResourceLocation("minecraft", "overworld"), "", ItemStack.f_41583_, true);
	}

	/** Creates a non-empty slot with the given name and icon. */
	public BorderSlot(BlockPos pos, ResourceLocation dim, String name, ItemStack icon) {
		// This always gives a non-empty slot, even when the name is blank. A blank name makes
		// displayName fall back to coordinates.
		this(pos, dim, name, icon, false);
	}

	/** Creates an empty placeholder slot at position 0. */
	public static BorderSlot empty() {
		return new BorderSlot();
	}

	public boolean isEmptySlot() { return isEmpty; }

	/** Returns a display-safe icon (never null). Uses a default item if icon is empty. */
	public ItemStack displayIcon() {
		// The isEmpty check comes first, so a placeholder shows an empty stack whatever icon it
		// holds.
		if (isEmpty) return ItemStack.f_41583_;
		// A set icon is returned as the record's own stack, so changing the result changes the
		// slot.
		return icon.m_41619_() ? new ItemStack(Items.f_42127_) : icon;
	}

	/** Display name: either the empty-slot text, the user-set name, or a coordinate label. */
	public Component displayName() {
		// A placeholder shows the empty-slot text even if it carries a name.
		if (isEmpty) return GLLang.ItemUmbrella.SLOT_EMPTY.get();
		// Both null and "" fall back to coordinates. For example, (10, 64, -5) in the overworld
		// reads "10, 64, -5 [minecraft:overworld]".
		if (name == null || name.isEmpty())
			return Component.m_237113_(pos.m_123341_() + ", " + pos.m_123342_() + ", " + pos.m_123343_() + " [" + dim + "]");
		return Component.m_237113_(name);
	}
}
