// Stand-in for Minecraft's ItemEntity (net.minecraft.world.entity.item): a dropped item stack lying in the world.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private static final int LIFETIME = 6000;
    private ItemStack item = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private UUID thrower;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        item = stack;
    }

    /** getItem */
    public ItemStack m_32055_() {
        return item;
    }

    /** setItem */
    public void m_32045_(ItemStack stack) {
        item = stack;
    }

    public void setThrower(UUID thrower) {
        this.thrower = thrower;
    }

    /** getOwner */
    public Entity m_19749_() {
        return getOwner();
    }

    /** Who threw the item; null when nobody did or they are not in this level. */
    public Entity getOwner() {
        return thrower != null && m_9236_() instanceof ServerLevel sl ? sl.m_8791_(thrower) : null;
    }

    /** setPickUpDelay */
    public void m_32010_(int ticks) {
        pickupDelay = ticks;
    }

    /** setNoPickUpDelay */
    public void setNoPickUpDelay() {
        m_32010_(0);
    }

    /** setDefaultPickUpDelay: 10 ticks */
    public void setDefaultPickUpDelay() {
        m_32010_(10);
    }

    /** setNoPickUpDelay */
    public void m_32061_() {
        pickupDelay = 0;
    }

    /** hasPickUpDelay */
    public boolean m_32063_() {
        return pickupDelay > 0;
    }

    /** tick: falls, slows (more on the ground, by the default block friction 0.6), counts down the pickup delay; gone when empty or after 5 minutes */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (item.m_41619_()) {
            m_146870_();
            return;
        }
        // Counts down every tick here; Minecraft never counts down a delay of 32767.
        if (pickupDelay > 0) pickupDelay--;
        if (!m_20068_()) m_20256_(m_20184_().m_82520_(0, -0.04, 0));
        m_6478_(MoverType.SELF, m_20184_());
        // Ground friction is fixed at 0.6 here; Minecraft uses the friction of the block
        // underneath.
        double friction = m_20096_() ? 0.6 * 0.98 : 0.98;
        m_20256_(m_20184_().multiply(friction, 0.98, friction));
        if (++age >= LIFETIME && !m_9236_().f_46443_) m_146870_();
    }
}
