/*
 * Gift box opened by a 10-tick hold through HoldToOpenItem, always using the fixed gift-box loot
 * table whatever the stack.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

import dev.valvalia.gensokyolegacy.content.item.common.HoldToOpenItem;
import dev.valvalia.gensokyolegacy.init.data.GLLang;
import dev.valvalia.gensokyolegacy.init.registrate.GLItems;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GiftBoxItem extends HoldToOpenItem {

    private static final int HOLD_TICKS = 10;

    public GiftBoxItem(Properties properties) {
        super(properties, HOLD_TICKS);
    }

    @Override
    protected ResourceLocation lootTableOf(ItemStack stack) {
        return GLItems.GIFT_BOX_LOOT;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        // super is not called, so the tooltip holds only these two lines.
        list.add(GLLang.ItemLores.GIFT_BOX_LORE.get());
        list.add(GLLang.ItemGiftBox.OPEN.get());
    }

}
