// Stand-in for Minecraft's ThrowableItemProjectile (net.minecraft.world.entity.projectile): a thrown projectile that carries an item stack.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {

    /**
     * The stack is kept in a plain field in this stub, unlike Minecraft, which keeps it in synced
     * entity data that clients see.
     */
    private ItemStack item = ItemStack.f_41583_;

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    protected abstract Item getDefaultItem();

    /** setItem: keeps a copy of one of the stack */
    public void m_37446_(ItemStack stack) {
        item = stack.m_255036_(1);
    }

    public void setItem(ItemStack stack) {
        m_37446_(stack);
    }

    /** getItem: the carried stack, or the default item when none */
    @Override
    public ItemStack m_7846_() {
        return item.m_41619_() ? new ItemStack(getDefaultItem()) : item;
    }

    public ItemStack getItem() {
        return m_7846_();
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        item = tag.m_128441_("Item") ? ItemStack.m_41712_(tag.m_128469_("Item")) : ItemStack.f_41583_;
    }
}
