/*
 * Mixin accessor giving write access to an Item's crafting remainder.
 */
package dev.valvalia.gensokyolegacy.mixin;

import net.minecraft.world.item.Item;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(Item.class)
public interface ItemAccessor {

    @Mutable
    @Accessor
    void setCraftingRemainingItem(Item item);

}
