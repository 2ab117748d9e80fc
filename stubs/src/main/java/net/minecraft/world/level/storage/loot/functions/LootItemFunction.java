// Stand-in for Minecraft's LootItemFunction (net.minecraft.world.level.storage.loot.functions): changes a rolled stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.BiFunction;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

public interface LootItemFunction extends BiFunction<ItemStack, LootContext, ItemStack> {

    /** The function as a loot table file writes it; the stand-in writes the kinds data generation uses. */
    default com.google.gson.JsonObject toJson() {
        throw new UnsupportedOperationException("The stand-in cannot write loot function " + getClass().getName());
    }

    interface Builder {
        LootItemFunction build();
    }

}
