/*
 * Drink gift that is never used up: finishing a drink runs the normal consume logic and then puts
 * the count back.
 */
package dev.valvalia.gensokyolegacy.content.item.gift;

import dev.valvalia.gensokyolegacy.init.data.GLLang;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

public class GourdItem extends DrinkGiftItem {

    public GourdItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        // The count is saved before super, which may shrink the stack, and the same stack is then
        // returned with its old count, ignoring super's result.
        int count = stack.m_41613_();
        super.m_5922_(stack, level, entity);
        stack.m_41764_(count);
        return stack;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> list, TooltipFlag flag) {
        super.m_7373_(stack, level, list, flag);
        list.add(GLLang.ItemCommon.INFINITE.get());
    }

}
