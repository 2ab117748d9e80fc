// Stand-in for the danmaku library's ItemLaserEntity (dev.valvalia.danmakuapi.content.entity): a laser beam shown as an item; it lasts its life.
package dev.valvalia.danmakuapi.content.entity;

import dev.valvalia.fastprojectileapi.entity.SimplifiedProjectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemLaserEntity extends DanmakuLaserEntity {

    private ItemStack item = ItemStack.f_41583_;
    private int life;

    public ItemLaserEntity(EntityType<? extends ItemLaserEntity> type, Level level) {
        super(type, level);
    }

    public ItemLaserEntity(EntityType<? extends ItemLaserEntity> type, LivingEntity owner, Level level) {
        this(type, level);
        m_5602_(owner);
    }

    public void setItem(ItemStack item) {
        this.item = item;
    }

    /** Damage, ticks to live, length, a flag and direction; this stand-in keeps only the life. */
    public void setup(float damage, int life, float length, boolean flag, Vec3 dir) {
        this.life = life;
    }

    /** The beam's phases in ticks (warning, growing, firing, closing); it lasts them all. */
    public void setupTime(int prepare, int setup, int duration, int close) {
        this.life = prepare + setup + duration + close;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_ && --life < 0) m_146870_();
    }
}
