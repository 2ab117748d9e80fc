/*
 * Gift values; getFactor reads the receiving youkai type's preference map, trying the exact item's
 * override first, then its gift type's entry, else the type's neutral value.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

import dev.valvalia.gensokyolegacy.content.entity.youkai.YoukaiEntity;
import dev.valvalia.gensokyolegacy.init.registrate.GLMeta;

import net.minecraft.world.item.ItemStack;

public record GiftItemData(int favor, int cooldown, GiftType type) {

    public double getFactor(ItemStack stack, YoukaiEntity self) {
        var map = GLMeta.GIFT_PREFERENCE.get(self.m_9236_().m_9598_(), self.m_6095_().m_204041_());
        if (map == null) return type.neutral();
        var val = map.override().get(stack.m_41720_());
        if (val != null) return val;
        return map.preference().getOrDefault(type, type.neutral());
    }

}
