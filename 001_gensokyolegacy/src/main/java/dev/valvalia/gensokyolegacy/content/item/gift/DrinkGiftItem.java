/*
 * Item that uses the drinking animation and lists its food's effects in the tooltip in the potion
 * tooltip style.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.level.Level;

public class DrinkGiftItem extends Item {

    public DrinkGiftItem(Properties properties) {
        super(properties);
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.DRINK;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        var food = stack.getFoodProperties(null);
        // Items with no food properties or no effects keep only the base tooltip.
        if (food == null || food.m_38749_().isEmpty()) {
            return;
        }
        // Each pair's first element is the effect instance, so the pair's second element is not
        // shown. A duration factor of 1 shows durations unscaled.
        PotionUtils.m_257410_(
                food.m_38749_().stream().map(Pair::getFirst).toList(),
                list, 1);
    }

}
