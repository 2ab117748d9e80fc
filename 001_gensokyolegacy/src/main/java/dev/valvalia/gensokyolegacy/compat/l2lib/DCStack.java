package dev.valvalia.gensokyolegacy.compat.l2lib;

import net.minecraft.world.item.ItemStack;

/**
 * An item stack kept inside another stack's tag, see DCReg.stack.
 */
public record DCStack(ItemStack stack) {

}
