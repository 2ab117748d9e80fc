package dev.valvalia.gensokyolegacy.content.item.doll;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;

/**
 * Marker interface for doll shields such as {@link MiniShieldItem}.
 */
public interface DollShieldItem {

	static boolean isShield(ItemStack stack) {
		// Vanilla shields are matched by class, doll shields by this interface.
		return !stack.m_41619_() && (stack.m_41720_() instanceof ShieldItem || stack.m_41720_() instanceof DollShieldItem);
	}

}
