// Stand-in for Minecraft's FireworkRocketEntity (net.minecraft.world.entity.projectile): a rocket that rises and is gone after its flight time.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class FireworkRocketEntity extends Projectile {
    private ItemStack item = ItemStack.f_41583_;
    private int life;
    private int lifetime;

    public FireworkRocketEntity(EntityType<? extends FireworkRocketEntity> type, Level level) {
        super(type, level);
    }

    /** A rocket at x, y, z; its flight time grows with the stack's Fireworks.Flight. */
    public FireworkRocketEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.FIREWORK_ROCKET, level);
        m_6034_(x, y, z);
        item = stack.m_41777_();
        int flight = 1;
        CompoundTag tag = stack.m_41783_();
        if (tag != null && tag.m_128425_("Fireworks", 10)) flight += tag.m_128469_("Fireworks").m_128445_("Flight");
        // Even 0..11 here; Minecraft's nextInt(6) + nextInt(7) favours the middle.
        lifetime = 10 * flight + random.m_188503_(12);
        m_20334_(random.m_188583_() * 0.001, 0.05, random.m_188583_() * 0.001);
    }

    /** getItem: the rocket stack it was made from */
    public ItemStack m_7846_() {
        return item;
    }

    /** tick: speeds up and rises; gone once its lifetime is up */
    @Override
    public void m_8119_() {
        super.m_8119_();
        m_20334_(m_20184_().f_82479_ * 1.15, m_20184_().f_82480_ + 0.04, m_20184_().f_82481_ * 1.15);
        m_6478_(MoverType.SELF, m_20184_());
        // Simply removed here; Minecraft makes the rocket explode at the end, hurting nearby
        // entities when the stack has explosions.
        if (++life > lifetime && !m_9236_().f_46443_) m_146870_();
    }
}
