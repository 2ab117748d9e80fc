// Stand-in for Minecraft's DispenserBlock (net.minecraft.world.level.block): the dispensing behaviour of each item.
package net.minecraft.world.level.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.dispenser.DispenseItemBehavior;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

import org.jetbrains.annotations.Nullable;

public class DispenserBlock {

    private static final Map<Item, DispenseItemBehavior> DISPENSER_REGISTRY = new HashMap<>();

    /** registerBehavior */
    public static void m_52672_(ItemLike item, DispenseItemBehavior behavior) {
        DISPENSER_REGISTRY.put(item.m_5456_(), behavior);
    }

    /** The behaviour registered for the stack's item; null when it has none of its own. */
    @Nullable
    public static DispenseItemBehavior behaviorFor(ItemStack stack) {
        // Items with nothing registered give null here; Minecraft falls back to a default drop
        // behaviour.
        return DISPENSER_REGISTRY.get(stack.m_41720_());
    }
}
