// Stand-in for Minecraft's PickaxeItem (net.minecraft.world.item): a tiered tool that mines pickaxe blocks at its tier's speed.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

public class PickaxeItem extends TieredItem {

    /**
     * Ignores attackDamage and attackSpeed, which Minecraft makes into the tool's attack
     * modifiers.
     */
    public PickaxeItem(Tier tier, int attackDamage, float attackSpeed, Properties properties) {
        super(tier, properties);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return state.m_204336_(BlockTags.f_144282_) ? m_43314_().m_6624_() : 1.0F;
    }

    @Override
    public boolean canPerformAction(ItemStack stack, ToolAction action) {
        return ToolActions.DEFAULT_PICKAXE_ACTIONS.contains(action);
    }
}
