// Stand-in for Minecraft's Equipable (net.minecraft.world.item): an item worn in an equipment slot.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface Equipable {

    /** getEquipmentSlot */
    EquipmentSlot m_40402_();

    /** swapWithEquipmentSlot: the held stack goes into the item's slot and what was worn there comes to the hand; a stack equal to the worn one fails */
    default InteractionResultHolder<ItemStack> m_269277_(Item item, Level level, Player player, InteractionHand hand) {
        ItemStack held = player.m_21120_(hand);
        EquipmentSlot slot = m_40402_();
        ItemStack worn = player.m_6844_(slot);
        if (ItemStack.m_41728_(held, worn)) return InteractionResultHolder.m_19100_(held);
        player.m_8061_(slot, held.m_41777_());
        ItemStack back = worn.m_41619_() ? ItemStack.f_41583_ : worn.m_41777_();
        return InteractionResultHolder.m_19092_(back, level.f_46443_);
    }
}
