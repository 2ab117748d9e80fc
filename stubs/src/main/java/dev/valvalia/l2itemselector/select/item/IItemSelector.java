// Stand-in for l2itemselector's IItemSelector (dev.valvalia.l2itemselector.select.item): a selection wheel over the modes of a held item.
package dev.valvalia.l2itemselector.select.item;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class IItemSelector {

    private static final Map<ResourceLocation, IItemSelector> SELECTORS = new LinkedHashMap<>();

    public static void register(IItemSelector sel) {
        SELECTORS.put(sel.id, sel);
    }

    /** The first registered selector that accepts the main-hand stack, else the off-hand one; null when none does. */
    @Nullable
    public static IItemSelector getSelection(Player player) {
        for (ItemStack stack : new ItemStack[]{player.m_21205_(), player.m_21206_()}) {
            for (IItemSelector sel : SELECTORS.values()) {
                if (sel.test(stack)) return sel;
            }
        }
        return null;
    }

    public final ResourceLocation id;

    public IItemSelector(ResourceLocation id) {
        this.id = id;
    }

    public abstract boolean test(ItemStack stack);

    public abstract void swap(Player player, int index);

    /** The index of the held item's current choice. */
    public abstract int getIndex(Player player);

    /** The choices, as icons. */
    public abstract java.util.List<ItemStack> getList();

}
