// Stand-in for Forge's ForgeHooks (net.minecraftforge.common): hooks Forge adds to the game.
package net.minecraftforge.common;

import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;

import org.jetbrains.annotations.Nullable;

public class ForgeHooks {

    /** The vanilla fuels this host knows, in ticks of burning. */
    private static final Map<Item, Integer> FUELS = Map.of(Items.COAL, 1600);

    /** getBurnTime: how long one of the stack burns in a furnace of the given recipe type; 0 for no fuel */
    public static int getBurnTime(ItemStack stack, @Nullable RecipeType<?> type) {
        if (stack.m_41619_()) return 0;
        // Only coal counts and type is ignored here; Forge asks the item first, then vanilla's
        // full fuel table.
        return FUELS.getOrDefault(stack.m_41720_(), 0);
    }
}
